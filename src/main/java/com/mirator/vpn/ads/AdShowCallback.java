package com.mirator.vpn.ads;

import s5.j_2;

public class AdShowCallback extends j_2 {
    public final AdManager.AdEventListener listener;

    /**
     * Only the listener is kept; the cache argument is dropped.
     */
    public AdShowCallback(AdHelper cache, AdManager.AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        if (listener != null) listener.onAdClosed();
    }
}
