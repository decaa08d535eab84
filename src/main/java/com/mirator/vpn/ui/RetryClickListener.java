package com.mirator.vpn.ui;

import android.view.View;

/**
 * Retry click handler for one RepairActivity.
 */
public class RetryClickListener implements View.OnClickListener {
    public final RepairActivity activity;

    @Override
    public native void onClick(View view);

    public RetryClickListener(RepairActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
