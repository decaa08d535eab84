package com.mirator.vpn.ui;

import android.view.View;

public class SplashDialogCancelListener implements View.OnClickListener {
    public final SplashDelayRunnable delay;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Keeps the delay runnable reference for the native click handler.
     */
    public SplashDialogCancelListener(SplashDelayRunnable d) { delay = d; }

    @Override
    public native void onClick(View v);
}
