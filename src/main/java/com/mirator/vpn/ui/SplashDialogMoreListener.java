/*
 * Opens the second update link, updateMirror2 from Prefs, with ACTION_VIEW. Unlike the update
 * button, it leaves the dialog and the splash open.
 */
package com.mirator.vpn.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import prefs.Prefs;

public class SplashDialogMoreListener implements View.OnClickListener {
    public final SplashDelayRunnable delay;

    public SplashDialogMoreListener(SplashDelayRunnable runnable) { delay = runnable; }

    @Override
    public void onClick(View v) {
        delay.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Prefs.getString("updateMirror2"))));
    }
}
