/*
 * Routes clicks on main menu views by the action number fixed when each listener is built. For the
 * browser, it offers an interstitial before opening the screen.
 */
package app.panel;

import android.view.View;

import com.offstars.browserlib.activity.BrowserActivity;
import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ui.ContactUsActivity;
import com.mirator.vpn.ui.MainActivity;

/**
 * Action 0 opens the contact screen and action 1 the browser. Any other action passes the clicked
 * view's id to handleMenuItem.
 */
public final class MainMenuListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainMenuListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MainActivity activity = this.activity;
                UiUtils.startActivityReorder(activity, ContactUsActivity.class);
                break;
            }
            case 1: {
                MainActivity activity = this.activity;
                // When showInterstitial returns false, the browser screen opens here at once. When
                // it returns true, this listener opens nothing itself, and the
                // OpenBrowserAdHandler passed in is handed the ad's events.
                if (!AdManager.showInterstitial(activity, "browser_inter", new OpenBrowserAdHandler(activity))) {
                    UiUtils.startActivityReorder(activity, BrowserActivity.class);
                }
                break;
            }
            default: {
                MainActivity activity = this.activity;
                // v.getId() identifies the clicked view, so one listener in the default branch can
                // serve several menu items.
                activity.handleMenuItem(v.getId());
                break;
            }
        }
    }
}
