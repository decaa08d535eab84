package com.mirator.vpn.ui;

import android.app.Activity;

public class SplashDelayRunnable implements Runnable {
    public final Activity activity;
    public final boolean hasAd;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * hasAd is fixed at construction; later changes to ad state are not seen.
     */
    public SplashDelayRunnable(Activity act, boolean ad) {
        activity = act;
        hasAd = ad;
    }

    @Override
    public native void run();
}
