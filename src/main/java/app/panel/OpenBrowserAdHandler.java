package app.panel;

import android.app.Activity;

import com.offstars.browserlib.activity.BrowserActivity;
import com.mirator.vpn.ads.AdManager;

/**
 * Opens the browser screen only when the ad fails. A closed or loaded ad leaves the user here.
 */
public class OpenBrowserAdHandler implements AdManager.AdEventListener {
    public final Activity activity;

    public OpenBrowserAdHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed() {
        UiUtils.startActivityReorder(activity, BrowserActivity.class);
    }

    @Override
    public void onAdLoaded() {
    }
}
