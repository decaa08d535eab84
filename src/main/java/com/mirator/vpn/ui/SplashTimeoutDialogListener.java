/*
 * Handles the wait button of the splash timeout dialog: it closes the dialog and schedules the
 * timeout check again.
 */
package com.mirator.vpn.ui;

import android.app.Dialog;
import android.view.View;

public class SplashTimeoutDialogListener implements View.OnClickListener {
    public final SplashTimeoutRunnable timeout;
    public final Dialog dialog;

    public SplashTimeoutDialogListener(SplashTimeoutRunnable runnable, Dialog dlg) {
        timeout = runnable;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The same timeout runnable runs again 20 seconds later, so the dialog returns if start-up
        // still hasn't finished.
        v.getHandler().postDelayed(timeout, 20000);
    }
}
