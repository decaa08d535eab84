/*
 * Receives the result of one interstitial load for a placement. A loaded ad gets a dismissal
 * callback and goes into the shared cache under its placement. A failure clears that placement's
 * entry. The optional listener hears either outcome.
 */
package com.mirator.vpn.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdRequest extends InterstitialAdLoadCallback {
    public final AdManager.AdEventListener listener;
    public final AdHelper cache;
    public final String placementId;

    /**
     * Cache, placement and listener are fixed here for onAdLoaded, which takes the loaded ad, and onAdFailedToLoad,
     * which takes the LoadAdError.
     */
    public AdRequest(AdHelper cache, String placementId, AdManager.AdEventListener listener) {
        this.cache = cache;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Object data) {
        InterstitialAd ad = (InterstitialAd) data;
        // Set before caching, so the cached ad already carries a callback that evicts it and
        // notifies the listener once dismissed.
        ad.setFullScreenContentCallback(new RequestLoadCallback(this));
        cache.interstitialAds.put(placementId, ad);
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        cache.interstitialAds.remove(placementId);
        if (listener != null) listener.onAdFailed();
    }
}
