package com.mirator.vpn.notif;

/**
 * Holds the RefreshRunnable that created it, reachable as outer.
 */
class RefreshStepRunnable implements Runnable {
    public final RefreshRunnable outer;

    public RefreshStepRunnable(final RefreshRunnable context) {
        this.outer = context;
    }

    @Override
    public void run() {
        outer.service.NotificationMsg();
    }
}
