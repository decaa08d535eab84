package com.mirator.vpn.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.mirator.vpn.App;

public class AdManager {

    static {
        // Every method here is static and native, so the library loads as soon as the class is
        // first used.
        System.loadLibrary("rivers");
    }

    /**
     * Listener passed to the request and callback classes in this package.
     */
    public interface AdEventListener {
        void a();

        void b();

        void c();
    }

    /**
     * Shared static fields; state starts at 1, not the 0 used by BgAdsActivity.DEFAULT_STATE.
     */
    public static int state = 1;
    public static boolean initialized = false;
    public static App app;
    public static AdProvider adProvider;

    public static native boolean a(String placementId);

    public static native boolean b(String placementId);

    public static native boolean c(String placementId);

    public static native boolean d(String placementId);

    public static native void h(Context context, String placementId, Activity fragmentActivity, int i, FrameLayout containerView);

    public static native boolean f(Context context, String placementId, boolean formonclick, AdEventListener listener);

    public static native boolean g(Context context, String placementId, boolean formonclick, AdEventListener listener);

    public static native boolean i(Activity activity, String placementId, AdEventListener listener);

    public static native boolean j(Activity activity, String placementId, AdEventListener listener);

    public static native boolean k(Activity activity, String placementId, int layoutResource, FrameLayout container);

    public static native void e();
}
