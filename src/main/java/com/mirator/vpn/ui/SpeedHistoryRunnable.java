package com.mirator.vpn.ui;

import java.util.List;

public class SpeedHistoryRunnable implements Runnable {
    public final List history;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * The task argument is ignored; only the history list is kept.
     */
    public SpeedHistoryRunnable(final SpeedTestTask task, final List returnedHistory) {
        history = returnedHistory;
    }
    @Override
    public native void run();
}
