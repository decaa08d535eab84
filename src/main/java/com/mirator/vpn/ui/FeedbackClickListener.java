package com.mirator.vpn.ui;

import android.view.View;

/**
 * Click handler tied to a single FeedbackActivity instance.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public native void onClick(View view);

    public FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
