package com.mirator.vpn.ui;

import android.view.View;

/**
 * Submit click handler tied to one ReportActivity.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    @Override
    public native void onClick(View view);

    public SubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
