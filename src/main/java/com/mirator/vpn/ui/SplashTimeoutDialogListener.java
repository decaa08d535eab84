package com.mirator.vpn.ui;

import android.app.Dialog;
import android.view.View;

public class SplashTimeoutDialogListener implements View.OnClickListener {
    public final SplashTimeoutRunnable timeout;
    public final Dialog dialog;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Stores the timeout runnable and the dialog, both unchecked.
     */
    public SplashTimeoutDialogListener(SplashTimeoutRunnable t, Dialog dlg) {
        timeout = t;
        dialog = dlg;
    }

    @Override
    public native void onClick(View v);
}
