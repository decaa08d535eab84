package com.mirator.vpn.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Receives the app bar's offset changes for a single PrivacyPolicyActivity.
 */
public class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final PrivacyPolicyActivity activity;

    /**
     * Fades the header image out as the app bar collapses.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int range = appBarLayout.getTotalScrollRange();
        activity.headerImage.setAlpha(range == 0 ? 1f : 1f - (float) Math.abs(offset) / range);
    }

    public OffsetChangedListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

}
