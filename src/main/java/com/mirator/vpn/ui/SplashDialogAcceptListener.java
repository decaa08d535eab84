package com.mirator.vpn.ui;

import android.app.Dialog;
import android.view.View;

public class SplashDialogAcceptListener implements View.OnClickListener {
    public final SplashDelayRunnable delay;
    public final Dialog dialog;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Holds the dialog alongside the delay runnable; neither reference is checked.
     */
    public SplashDialogAcceptListener(SplashDelayRunnable d, Dialog dlg) {
        delay = d;
        dialog = dlg;
    }

    @Override
    public native void onClick(View v);
}
