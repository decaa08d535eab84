/*
 * Dispatches a click by the action number fixed when the listener is built. It either opens a
 * screen or defers to the activity's menu handling.
 */
package app.panel;

import android.view.View;

import com.mirator.vpn.ui.MainActivity;
import com.mirator.vpn.ui.SpeedTestActivity;

/**
 * Action 0 opens the speed test screen. Any other action passes the clicked view's id to
 * handleMenuItem.
 */
public final class MainToolbarListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainToolbarListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MainActivity activity = this.activity;
                // The speed test screen opens directly, with no interstitial first, unlike the
                // browser in MainMenuListener.
                UiUtils.startActivityReorder(activity, SpeedTestActivity.class);
                break;
            }
            default: {
                activity.handleMenuItem(v.getId());
                break;
            }
        }
    }
}
