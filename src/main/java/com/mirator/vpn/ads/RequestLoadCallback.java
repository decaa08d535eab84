/*
 * Dismissal callback that AdRequest puts on each loaded interstitial: it removes that placement's
 * ad from the interstitial cache and notifies the request's listener, if one was given.
 */
package com.mirator.vpn.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public class RequestLoadCallback extends FullScreenContentCallback {
    public final AdRequest request;

    /**
     * The request is fixed here for onAdDismissedFullScreenContent().
     */
    public RequestLoadCallback(AdRequest adRequest) {
        this.request = adRequest;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        request.cache.interstitialAds.remove(request.placementId);
        if (request.listener != null) request.listener.onAdClosed();
    }
}
