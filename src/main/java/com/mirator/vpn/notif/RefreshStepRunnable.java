package com.mirator.vpn.notif;

/**
 * Holds the RefreshRunnable that created it, reachable as outer.
 */
class RefreshStepRunnable implements Runnable {
    static {
        System.loadLibrary("rivers");
    }
    public final RefreshRunnable outer;

    public RefreshStepRunnable(final RefreshRunnable context) {
        this.outer = context;
    }

    @Override
    public native void run();
}
