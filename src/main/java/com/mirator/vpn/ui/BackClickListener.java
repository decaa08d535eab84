package com.mirator.vpn.ui;

import android.view.View;

/**
 * Back click handler tied to one PrivacyPolicyActivity.
 */
public class BackClickListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    @Override
    public native void onClick(View view);

    public BackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
