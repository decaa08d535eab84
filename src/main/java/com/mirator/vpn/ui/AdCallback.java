package com.mirator.vpn.ui;

import com.mirator.vpn.ads.AdManager;

/**
 * The same listener interface as AdListener, but bound to MainActivity.
 */
public class AdCallback implements AdManager.AdEventListener {
    public final MainActivity activity;

    @Override
    public native void a();

    @Override
    public native void b();

    @Override
    public native void c();

    public AdCallback(MainActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
