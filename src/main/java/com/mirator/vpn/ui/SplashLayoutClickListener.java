/*
 * Handles the privacy accept button on the splash: it hides the privacy layout and records
 * acceptance in memory and in default shared preferences.
 */
package com.mirator.vpn.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;

public class SplashLayoutClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final LinearLayout layout;

    public SplashLayoutClickListener(SplashActivity act, LinearLayout lay) {
        activity = act;
        layout = lay;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        // Lets this splash instance go on at once.
        activity.privacyAccepted = true;
        // Stored under the key that SplashActivity.onResume reads, so later launches start already
        // accepted. apply writes in the background.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("privacy_accepted", true).apply();
    }
}
