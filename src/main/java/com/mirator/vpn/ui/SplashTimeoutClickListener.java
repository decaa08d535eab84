package com.mirator.vpn.ui;

import android.view.View;

public class SplashTimeoutClickListener implements View.OnClickListener {
    public final SplashTimeoutRunnable timeout;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Keeps the timeout runnable reference for the native handler.
     */
    public SplashTimeoutClickListener(SplashTimeoutRunnable t) { timeout = t; }

    @Override
    public native void onClick(View v);
}
