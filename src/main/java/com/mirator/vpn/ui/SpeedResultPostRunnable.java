package com.mirator.vpn.ui;

import java.util.List;

public class SpeedResultPostRunnable implements Runnable {
    public final List results;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * The task argument is not kept; only the list reference is stored.
     */
    public SpeedResultPostRunnable(final SpeedTestTask task, final List returnedResults) {
        results = returnedResults;
    }
    @Override
    public native void run();
}
