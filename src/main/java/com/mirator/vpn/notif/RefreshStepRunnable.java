/*
 * One poll step posted by RefreshRunnable: calls the service's NotificationMsg on the handler's
 * thread.
 */
package com.mirator.vpn.notif;

class RefreshStepRunnable implements Runnable {
    public final RefreshRunnable outer;

    public RefreshStepRunnable(final RefreshRunnable refreshRunnable) {
        this.outer = refreshRunnable;
    }

    @Override
    public void run() {
        outer.service.NotificationMsg();
    }
}
