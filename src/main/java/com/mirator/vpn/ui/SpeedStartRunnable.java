package com.mirator.vpn.ui;

public class SpeedStartRunnable implements Runnable {
    public final SpeedTestTask task;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Keeps the task reference for the native run method.
     */
    public SpeedStartRunnable(final SpeedTestTask speedTestTask) { task = speedTestTask; }
    @Override
    public native void run();
}
