package com.mirator.vpn.ui;

import android.view.View;
import android.widget.TextView;

import com.mirator.vpn.R;

/**
 * Carries a fixed step number for one RepairActivity.
 * Steps: 1 checking, 2 checked, 3 failed.
 */
public class StepRunnable implements Runnable {
    public final RepairActivity activity;
    public final int step;

    @Override
    public void run() {
        TextView tvCheck = activity.findViewById(R.id.tvCheck);
        activity.findViewById(R.id.progressCheck).setVisibility(step == 1 ? View.VISIBLE : View.INVISIBLE);
        tvCheck.setText(step == 1 ? "Checking..." : step == 2 ? "Checked" : "Failed");
        tvCheck.setTextColor(activity.getResources().getColor(step == 3 ? R.color.repair_failed : R.color.repair_success));
        if (step == 3) {
            activity.findViewById(R.id.btnFixit).setVisibility(View.VISIBLE);
        }
    }

    public StepRunnable(RepairActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

}
