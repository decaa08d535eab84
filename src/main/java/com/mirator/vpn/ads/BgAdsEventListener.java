package com.mirator.vpn.ads;

/**
 * Handed to ad calls as their event listener; failure and close end the activity.
 */
public class BgAdsEventListener implements AdManager.AdEventListener {
    public final BgAdsActivity activity;

    /**
     * The activity is fixed at construction so the callbacks can reach it.
     */
    public BgAdsEventListener(BgAdsActivity bgAdsActivity) {
        this.activity = bgAdsActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
        activity.finish();
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
