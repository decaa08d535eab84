package com.mirator.vpn.notif;

import android.os.Handler;

/**
 * Keeps the service and Handler it was built with for use by the native run.
 */
class RefreshRunnable implements Runnable {

    public final Handler handler;
    public final NotifService service;

    static {
        System.loadLibrary("rivers");
    }

    public RefreshRunnable(final NotifService service, final Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public native void run();
}
