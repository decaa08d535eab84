/*
 * Ad listener that sends the activity to the browser screen through UiUtils.startActivityReorder,
 * which brings an existing browser instance forward instead of stacking a new one.
 */
package app.panel;

import android.app.Activity;

import com.offstars.browserlib.activity.BrowserActivity;
import com.mirator.vpn.ads.AdManager;

/**
 * Opens the browser screen once the ad has closed or failed.
 */
public class OpenBrowserAdHandler implements AdManager.AdEventListener {
    public final Activity activity;

    public OpenBrowserAdHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        UiUtils.startActivityReorder(activity, BrowserActivity.class);
    }

    @Override
    public void onAdFailed() {
        UiUtils.startActivityReorder(activity, BrowserActivity.class);
    }

    /**
     * Nothing happens on load; the browser opens only on close or failure.
     */
    @Override
    public void onAdLoaded() {
    }
}
