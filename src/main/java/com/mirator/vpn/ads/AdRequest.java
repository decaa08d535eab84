package com.mirator.vpn.ads;

import s5.k_2;

public class AdRequest extends a6.b_2 {
    public final AdManager.AdEventListener listener;
    public final AdHelper cache;
    public final String placementId;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Cache, placement and listener are fixed here for the native b, which takes load data, and a,
     * which takes a k_2 error.
     */
    public AdRequest(AdHelper cache, String placementId, AdManager.AdEventListener listener) {
        this.cache = cache;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public native void b(Object data);

    @Override
    public native void a(k_2 error);
}
