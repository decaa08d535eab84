package com.mirator.vpn.ui;

import android.view.View;

import app.util.FormatUtils;

public class SplashTimeoutClickListener implements View.OnClickListener {
    public final SplashTimeoutRunnable timeout;

    /**
     * Keeps the timeout runnable reference for the click handler.
     */
    public SplashTimeoutClickListener(SplashTimeoutRunnable runnable) { timeout = runnable; }

    @Override
    public void onClick(View v) {
        FormatUtils.restartApp(timeout.activity);
    }
}
