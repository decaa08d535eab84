package com.mirator.vpn.ui;

import android.view.View;

/**
 * Back click handler tied to one PrivacyPolicyActivity.
 */
public class BackClickListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    public BackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

}
