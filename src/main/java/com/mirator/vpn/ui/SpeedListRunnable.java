package com.mirator.vpn.ui;

import java.util.List;

public class SpeedListRunnable implements Runnable {
    public final List list;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Only the list is stored; the task argument is dropped.
     */
    public SpeedListRunnable(final SpeedTestTask task, final List returnedList) {
        list = returnedList;
    }
    @Override
    public native void run();
}
