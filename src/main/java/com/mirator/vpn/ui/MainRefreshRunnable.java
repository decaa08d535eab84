package com.mirator.vpn.ui;

public class MainRefreshRunnable implements Runnable {

    public final MainActivityTaskRunnable task;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Keeps the parent runnable reference, unchecked.
     */
    public MainRefreshRunnable(final MainActivityTaskRunnable parent) {
        task = parent;
    }

    @Override
    public native void run();
}
