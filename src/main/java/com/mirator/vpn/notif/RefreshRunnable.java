package com.mirator.vpn.notif;

import android.os.Handler;

/**
 * The service's polling loop: one poll step now, the next run after NotifService.REFRESH_INTERVAL_MS,
 * until the service stops.
 */
class RefreshRunnable implements Runnable {

    public final Handler handler;
    public final NotifService service;

    public RefreshRunnable(final NotifService service, final Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!NotifService.isServiceRunning) return;
        handler.post(new RefreshStepRunnable(this));
        handler.postDelayed(this, NotifService.REFRESH_INTERVAL_MS);
    }
}
