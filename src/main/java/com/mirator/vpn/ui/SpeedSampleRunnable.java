package com.mirator.vpn.ui;

import speedtest.SpeedSample;

public class SpeedSampleRunnable implements Runnable {
    public final SpeedTestTask task;
    public final SpeedSample sample;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Stores both references as given, with no null check or copy.
     */
    public SpeedSampleRunnable(final SpeedTestTask speedTestTask, final SpeedSample speedSample) {
        task = speedTestTask;
        sample = speedSample;
    }
    @Override
    public native void run();
}
