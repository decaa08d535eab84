package com.mirator.vpn.ui;

import com.mirator.vpn.ads.AdManager;

/**
 * Ad event listener whose three callbacks are native. Each instance stays bound to one
 * LoadingActivity.
 */
public class AdListener implements AdManager.AdEventListener {
    public final LoadingActivity activity;

    @Override
    public native void a();

    @Override
    public native void b();

    @Override
    public native void c();

    public AdListener(LoadingActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
