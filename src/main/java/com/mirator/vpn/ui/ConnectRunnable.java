package com.mirator.vpn.ui;

import ads.AdsListener;

/**
 * Pairs an activity with the ad event it should act on. Both are fixed at construction.
 */
public class ConnectRunnable implements Runnable {
    public final MainActivity activity;
    public final AdsListener.AdEvent event;

    @Override
    public native void run();

    public ConnectRunnable(MainActivity activity, AdsListener.AdEvent event) {
        this.activity = activity;
        this.event = event;
    }

    static {
        System.loadLibrary("rivers");
    }

}
