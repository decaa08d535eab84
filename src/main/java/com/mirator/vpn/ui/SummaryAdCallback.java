package com.mirator.vpn.ui;

import com.mirator.vpn.ads.AdManager;

public class SummaryAdCallback implements AdManager.AdEventListener {
    public final SummaryLoadRunnable loader;

    /**
     * Keeps the loader runnable; a failed or closed ad builds the screen.
     */
    public SummaryAdCallback(final SummaryLoadRunnable runnable) {
        loader = runnable;
    }
    @Override
    public void onAdLoaded() {
    }
    @Override
    public void onAdFailed() {
        loader.activity.runOnUiThread(loader);
    }
    @Override
    public void onAdClosed() {
        loader.activity.runOnUiThread(loader);
    }
}
