/*
 * Receives the result of one app-open ad load for a placement. A loaded ad gets an AdCloseCallback
 * and is cached under its placement. A failure removes that placement's entry. The optional
 * listener hears either outcome.
 */
package com.mirator.vpn.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class ExtendedAdRequest extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdManager.AdEventListener listener;
    public final AdHelper cache;
    public final String placementId;

    /**
     * Cache, placement and listener are fixed here for onAdLoaded, which takes the loaded ad, and onAdFailedToLoad,
     * which takes the LoadAdError.
     */
    public ExtendedAdRequest(AdHelper cache, String placementId, AdManager.AdEventListener listener) {
        this.cache = cache;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Object data) {
        AppOpenAd ad = (AppOpenAd) data;
        // The callback keeps this request, so dismissal reaches the same cache, placement and
        // listener.
        ad.setFullScreenContentCallback(new AdCloseCallback(this));
        cache.appOpenAds.put(placementId, ad);
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        cache.appOpenAds.remove(placementId);
        if (listener != null) listener.onAdFailed();
    }
}
