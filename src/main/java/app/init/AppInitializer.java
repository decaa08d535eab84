/*
 * Runs one-time app setup from any Context, using the initialized flag of a static BoundedCache to
 * gate it so that later calls only re-check the context. The first call attaches a VolumeObserver
 * to the SdkManager singleton. It registers the activity lifecycle tracker when the application
 * context is an Application. It also records display density, the window manager and the
 * application context in shared static holders.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import app.check.ArgumentChecks;
import app.common.SessionOptions;
import app.display.DisplayState;
import app.sdk.ActivityLifecycleTracker;
import app.sdk.AppContextHolder;
import app.sdk.SdkManager;
import app.state.BoundedCache;
import app.volume.VolumeObserver;

public final class AppInitializer {
    /**
     * Shared across all calls; this class reads and writes only its initialized flag.
     */
    public static BoundedCache initState = new BoundedCache(5);

    public static void init(final Context context) {
        BoundedCache state = initState;
        Context appContext = context.getApplicationContext();
        // The check comes before the flag test, so it runs on every call, not only the first.
        ArgumentChecks.checkNotNull(appContext, "Application Context cannot be null");

        // Only the first call runs the setup.
        if (!state.initialized) {
            // The flag is set before any setup step, so if a later step throws, the next calls
            // skip setup and do not retry it.
            state.initialized = true;
            SdkManager manager = SdkManager.getInstance();
            SessionOptions options = new SessionOptions(2);
            // A Handler built with no Looper binds to the calling thread's Looper, so the first
            // call must come from a thread that has one, such as the main thread.
            Handler handler = new Handler();
            manager.volumeObserver = new VolumeObserver(handler, appContext, options, manager);
            ActivityLifecycleTracker tracker = ActivityLifecycleTracker.instance;
            // Lifecycle callbacks can only be registered on an Application, so other context types
            // skip this step.
            if (appContext instanceof Application) {
                ((Application) appContext).registerActivityLifecycleCallbacks(tracker);
            }
            DisplayState.density = appContext.getResources().getDisplayMetrics().density;
            DisplayState.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            AppContextHolder.instance.context = appContext.getApplicationContext();
        }
    }
}
