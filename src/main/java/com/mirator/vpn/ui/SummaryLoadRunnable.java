package com.mirator.vpn.ui;

public class SummaryLoadRunnable implements Runnable {
    public final SummaryActivity activity;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Stores the activity reference as given, with no check.
     */
    public SummaryLoadRunnable(final SummaryActivity act) {
        activity = act;
    }
    @Override
    public native void run();
}
