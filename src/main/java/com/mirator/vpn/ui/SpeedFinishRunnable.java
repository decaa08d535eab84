package com.mirator.vpn.ui;

public class SpeedFinishRunnable implements Runnable {
    static {
        System.loadLibrary("rivers");
    }

    /**
     * The task argument is discarded, so this runnable holds no state.
     */
    public SpeedFinishRunnable(final SpeedTestTask speedTestTask) {}
    @Override
    public native void run();
}
