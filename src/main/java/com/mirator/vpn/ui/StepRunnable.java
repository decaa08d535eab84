package com.mirator.vpn.ui;

/**
 * Carries a fixed step number for one RepairActivity.
 */
public class StepRunnable implements Runnable {
    public final RepairActivity activity;
    public final int step;

    @Override
    public native void run();

    public StepRunnable(RepairActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    static {
        System.loadLibrary("rivers");
    }

}
