/*
 * Runs after the splash's start-up wait and, if start-up is still pending, shows a dialog offering
 * to wait longer or restart the app.
 */
package com.mirator.vpn.ui;

import android.app.Dialog;

import com.mirator.vpn.App;
import com.mirator.vpn.R;

import app.panel.UiUtils;

public class SplashTimeoutRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashTimeoutRunnable(SplashActivity act) { activity = act; }

    /**
     * Start-up still running after the wait (no dialog up): offers to wait more or restart.
     */
    @Override
    public void run() {
        // Nothing is shown when the splash is finishing, when the checks are done, or when the
        // loading or maintenance dialog is already up.
        if (activity.isFinishing() || activity.checksDone || App.loadingShowing || App.maintenanceShowing) return;
        Dialog dialog = new Dialog(activity, UiUtils.getThemeStyle(activity));
        dialog.setContentView(R.layout.layout_timeout_dialog);
        // Not cancelable, so the user must choose wait or restart.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnWait).setOnClickListener(new SplashTimeoutDialogListener(this, dialog));
        // Restart goes through FormatUtils.restartApp with the splash activity.
        dialog.findViewById(R.id.btnRestart).setOnClickListener(new SplashTimeoutClickListener(this));
        dialog.show();
    }
}
