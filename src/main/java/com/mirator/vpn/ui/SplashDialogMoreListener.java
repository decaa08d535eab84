package com.mirator.vpn.ui;

import android.view.View;

public class SplashDialogMoreListener implements View.OnClickListener {
    public final SplashDelayRunnable delay;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Stores the delay runnable reference without a null check.
     */
    public SplashDialogMoreListener(SplashDelayRunnable d) { delay = d; }

    @Override
    public native void onClick(View v);
}
