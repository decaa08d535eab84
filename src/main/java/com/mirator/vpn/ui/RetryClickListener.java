package com.mirator.vpn.ui;

import android.view.View;

import com.mirator.vpn.ads.AdManager;

import app.panel.RepairAdCloseHandler;

/**
 * Retry click handler for one RepairActivity.
 */
public class RetryClickListener implements View.OnClickListener {
    public final RepairActivity activity;

    @Override
    public void onClick(View view) {
        if (!AdManager.showInterstitial(activity, "repair_inter", new RepairAdCloseHandler(activity))) {
            activity.runRepairSteps();
        }
    }

    public RetryClickListener(RepairActivity activity) {
        this.activity = activity;
    }

}
