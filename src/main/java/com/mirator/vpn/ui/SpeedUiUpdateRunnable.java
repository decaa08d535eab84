package com.mirator.vpn.ui;

public class SpeedUiUpdateRunnable implements Runnable {
    public final SpeedTestTask task;

    static {
        // Must load before the native run can be called.
        System.loadLibrary("rivers");
    }

    public SpeedUiUpdateRunnable(final SpeedTestTask speedTestTask) { task = speedTestTask; }
    @Override
    public native void run();
}
