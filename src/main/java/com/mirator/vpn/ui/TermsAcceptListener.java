/*
 * Stores privacy_accepted as true in default shared preferences and closes the terms screen. The
 * splash reads that key in onResume on return.
 */
package com.mirator.vpn.ui;

import android.view.View;

import androidx.preference.PreferenceManager;

public class TermsAcceptListener implements View.OnClickListener {
    public final TermsActivity activity;

    public TermsAcceptListener(final TermsActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View v) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("privacy_accepted", true).apply();
        activity.finish();
    }
}
