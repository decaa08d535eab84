package com.mirator.vpn.ui;

import com.mirator.vpn.ads.AdManager;

/**
 * LoadingActivity's ad events: once the ad fails or closes, the activity goes on. Each instance
 * stays bound to one LoadingActivity.
 */
public class AdListener implements AdManager.AdEventListener {
    public final LoadingActivity activity;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
        activity.openFirstScreen();
    }

    @Override
    public void onAdClosed() {
        activity.openFirstScreen();
    }

    public AdListener(LoadingActivity activity) {
        this.activity = activity;
    }
}
