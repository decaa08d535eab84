package com.mirator.vpn.ui;

import android.view.View;

public class SplashDialogCancelListener implements View.OnClickListener {
    public final SplashDelayRunnable delay;

    /**
     * Keeps the delay runnable reference for the click handler.
     */
    public SplashDialogCancelListener(SplashDelayRunnable runnable) { delay = runnable; }

    @Override
    public void onClick(View v) {
        delay.activity.finish();
    }
}
