/*
 * Wraps an SDK initialization listener and calls it once, on the main thread, after
 * onInitializationFinished has been called remaining times; with remaining 3, the third call posts
 * it. The listener is cleared after it runs, so later posted runnables find null and do nothing.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.Preconditions;
import com.mopub.common.SdkInitializationListener;

public class CountdownInitListener implements SdkInitializationListener {
    public SdkInitializationListener listener;
    public int remaining;

    @Override
    public void onInitializationFinished() {
        if (--remaining <= 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitializationFinished();
                        listener = null;
                    }
                }
            });
        }
    }

    public CountdownInitListener(final SdkInitializationListener listener, final int remaining) {
        Preconditions.checkNotNull(listener);
        this.listener = listener;
        this.remaining = remaining;
    }

}
