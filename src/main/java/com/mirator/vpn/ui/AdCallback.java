package com.mirator.vpn.ui;

import com.mirator.vpn.ads.AdManager;

import app.panel.UiUtils;

/**
 * The same listener interface as AdListener, but bound to MainActivity.
 */
public class AdCallback implements AdManager.AdEventListener {
    public final MainActivity activity;

    @Override
    public void onAdLoaded() {
    }

    /**
     * No summary ad: the summary opens at once.
     */
    @Override
    public void onAdFailed() {
        UiUtils.startActivityReorder(activity, SummaryActivity.class);
    }

    @Override
    public void onAdClosed() {
        UiUtils.startActivityReorder(activity, SummaryActivity.class);
    }

    public AdCallback(MainActivity activity) {
        this.activity = activity;
    }

}
