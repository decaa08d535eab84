package com.mirator.vpn.ads;

/**
 * Handed to ad calls as their event listener; a, b and c are native.
 */
public class BgAdsEventListener implements AdManager.AdEventListener {
    public final BgAdsActivity activity;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * The activity is fixed at construction so the native callbacks can reach it.
     */
    public BgAdsEventListener(BgAdsActivity bgAdsActivity) {
        this.activity = bgAdsActivity;
    }

    @Override
    public native void a();

    @Override
    public native void b();

    @Override
    public native void c();
}
