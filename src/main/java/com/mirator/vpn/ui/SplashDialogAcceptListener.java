/*
 * Handles the update button: it closes the dialog, opens the updateMirror1 link from Prefs with
 * ACTION_VIEW, and finishes the splash.
 */
package com.mirator.vpn.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import prefs.Prefs;

public class SplashDialogAcceptListener implements View.OnClickListener {
    public final SplashDelayRunnable delay;
    public final Dialog dialog;

    public SplashDialogAcceptListener(SplashDelayRunnable runnable, Dialog dlg) {
        delay = runnable;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activity finishes.
        dialog.dismiss();
        delay.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Prefs.getString("updateMirror1"))));
        delay.activity.finish();
    }
}
