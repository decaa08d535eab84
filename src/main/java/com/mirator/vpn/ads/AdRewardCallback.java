package com.mirator.vpn.ads;

import com.mirator.vpn.App;

import s5.j_2;

public class AdRewardCallback extends j_2 {
    public final AdManager.AdEventListener listener;

    /**
     * Only the listener is kept; the cache argument is dropped.
     */
    public AdRewardCallback(AdHelper cache, AdManager.AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        App.appOpenAdShowing = false;
        if (listener != null) listener.onAdClosed();
    }
}
