package com.mirator.vpn.ui;

import androidx.lifecycle.Lifecycle;

import app.panel.UiUtils;
import vpnmodel.AdsListener;

/**
 * Pairs an activity with the ad event it should act on. Both are fixed at construction.
 */
public class ConnectRunnable implements Runnable {
    public final MainActivity activity;
    public final AdsListener.AdEvent event;

    /**
     * Shows the state on the main screen. A connection made from this screen goes on to the
     * summary; a disconnect plays its animation, whose end shows the idle status.
     */
    @Override
    public void run() {
        switch (event) {
            case CONNECTING:
            case CHECKING:
                if (activity.status != 1) MainActivity.setStatus(activity, 1, true);
                break;
            case CONNECTED:
                // not when an opaque screen (e.g. the repair reconnecting) covers the main screen
                boolean fresh = activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                MainActivity.setStatus(activity, 2, true, false, true);
                // the summary shows its own "summary_inter" ad
                if (fresh) UiUtils.startActivityReorder(activity, SummaryActivity.class);
                break;
            case DISCONNECTING:
                MainActivity.setStatus(activity, 7, false);
                break;
            default:
                if (activity.status != 7) MainActivity.setStatus(activity, 8, false);
        }
    }

    public ConnectRunnable(MainActivity activity, AdsListener.AdEvent event) {
        this.activity = activity;
        this.event = event;
    }

}
