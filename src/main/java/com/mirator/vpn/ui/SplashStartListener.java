/*
 * Opens the terms screen from the splash. Accepting there stores privacy_accepted, which the
 * splash reads in onResume on return.
 */
package com.mirator.vpn.ui;

import android.content.Intent;
import android.view.View;

public class SplashStartListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashStartListener(SplashActivity act) { activity = act; }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TermsActivity.class));
    }
}
