package com.mirator.vpn.ui;

import com.mirator.vpn.ads.AdManager;

public class SummaryAdCallback implements AdManager.AdEventListener {
    public final SummaryLoadRunnable loader;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Keeps the loader runnable; all three listener callbacks are native.
     */
    public SummaryAdCallback(final SummaryLoadRunnable runnable) {
        loader = runnable;
    }
    @Override
    public native void a();
    @Override
    public native void b();
    @Override
    public native void c();
}
