/*
 * Set on an interstitial just before showing, after it left the cache; on dismissal it only
 * notifies the listener, if any. The cache argument is not stored.
 */
package com.mirator.vpn.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdShowCallback extends FullScreenContentCallback {
    public final AdManager.AdEventListener listener;

    public AdShowCallback(AdHelper cache, AdManager.AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (listener != null) listener.onAdClosed();
    }
}
