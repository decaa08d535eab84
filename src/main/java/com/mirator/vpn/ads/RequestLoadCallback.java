package com.mirator.vpn.ads;

import s5.j_2;

public class RequestLoadCallback extends j_2 {
    public final AdRequest request;

    /**
     * The request is fixed here for a().
     */
    public RequestLoadCallback(AdRequest adRequest) {
        this.request = adRequest;
    }

    @Override
    public void a() {
        request.cache.adLoaders.remove(request.placementId);
        if (request.listener != null) request.listener.onAdClosed();
    }
}
