package com.mirator.vpn.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import app.panel.AppEntry;
import app.util.PrefsHelper;

public class SplitTunnelSaveListener implements View.OnClickListener {

    public final SplitTunnelActivity activity;

    /**
     * Keeps the activity reference for the click handler.
     */
    public SplitTunnelSaveListener(final SplitTunnelActivity splitTunnelActivity) {
        activity = splitTunnelActivity;
    }

    /**
     * Stores the selected packages, comma-joined, where VpnManager reads the excluded apps on the
     * next connect, and closes the screen.
     */
    @Override
    public void onClick(final View v) {
        ArrayList<String> packages = new ArrayList<>();
        activity.selectedApps = new ArrayList<>();
        for (AppEntry entry : activity.appList) {
            if (entry.selected) {
                activity.selectedApps.add(entry);
                packages.add(entry.packageName);
            }
        }
        PrefsHelper.putString(activity, "settings.exceptionpackages", TextUtils.join(",", packages));
        activity.finish();
    }
}
