package com.mirator.vpn.ui;

import speedtest.PingTest;

public class SpeedProgressRunnable implements Runnable {
    public final SpeedTestTask task;
    public final PingTest ping;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Both references are stored as given, with no null check.
     */
    public SpeedProgressRunnable(final SpeedTestTask speedTestTask, final PingTest pingTest) {
        task = speedTestTask;
        ping = pingTest;
    }
    @Override
    public native void run();
}
