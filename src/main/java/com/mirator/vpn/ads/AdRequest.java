package com.mirator.vpn.ads;

import s5.k_2;

public class AdRequest extends a6.b_2 {
    public final AdManager.AdEventListener listener;
    public final AdHelper cache;
    public final String placementId;

    /**
     * Cache, placement and listener are fixed here for b, which takes the loaded ad, and a,
     * which takes a k_2 error.
     */
    public AdRequest(AdHelper cache, String placementId, AdManager.AdEventListener listener) {
        this.cache = cache;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void b(Object data) {
        a6.a_2 ad = (a6.a_2) data;
        ad.setFullScreenContentCallback(new RequestLoadCallback(this));
        cache.adLoaders.put(placementId, ad);
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    public void a(k_2 error) {
        cache.adLoaders.remove(placementId);
        if (listener != null) listener.onAdFailed();
    }
}
