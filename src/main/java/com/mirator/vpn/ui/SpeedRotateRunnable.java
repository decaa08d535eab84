package com.mirator.vpn.ui;

import speedtest.SpeedSample;

public class SpeedRotateRunnable implements Runnable {
    public final SpeedTestTask task;
    public final double speed;
    public final SpeedSample sample;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * The argument named angle is stored in the field named speed, not in a field called angle.
     */
    public SpeedRotateRunnable(final SpeedTestTask speedTestTask, final double angle, final SpeedSample speedSample) {
        task = speedTestTask;
        speed = angle;
        sample = speedSample;
    }
    @Override
    public native void run();
}
