package com.mirator.vpn.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Receives the app bar's offset changes for a single PrivacyPolicyActivity.
 */
public class OffsetChangedListener implements AppBarLayout.c_2 {
    public final PrivacyPolicyActivity activity;

    @Override
    public native void a(AppBarLayout appBarLayout, int offset);

    public OffsetChangedListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
