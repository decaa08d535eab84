package com.mirator.vpn.ui;

import android.view.View;

public class SplashDialogLaterListener implements View.OnClickListener {
    public final SplashDelayRunnable delay;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Only the delay runnable is stored, as given.
     */
    public SplashDialogLaterListener(SplashDelayRunnable d) { delay = d; }

    @Override
    public native void onClick(View v);
}
