package com.mirator.vpn.ads;

import s5.j_2;

public class AdRewardCallback extends j_2 {
    public final AdManager.AdEventListener listener;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Only the listener is kept; the cache argument is dropped.
     */
    public AdRewardCallback(AdHelper cache, AdManager.AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public native void a();
}
