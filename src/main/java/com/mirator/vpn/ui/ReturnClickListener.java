package com.mirator.vpn.ui;

import android.view.View;

/**
 * Holds the FAQ activity it was built for.
 */
public class ReturnClickListener implements View.OnClickListener {
    public final FaqActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    public ReturnClickListener(FaqActivity activity) {
        this.activity = activity;
    }

}
