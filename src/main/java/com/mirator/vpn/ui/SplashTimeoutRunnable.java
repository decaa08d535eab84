package com.mirator.vpn.ui;

public class SplashTimeoutRunnable implements Runnable {
    public final SplashActivity activity;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Holds a strong reference to the splash activity.
     */
    public SplashTimeoutRunnable(SplashActivity act) { activity = act; }

    @Override
    public native void run();
}
