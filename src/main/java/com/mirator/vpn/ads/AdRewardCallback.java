/*
 * Set on an app-open ad just before it is shown; on dismissal it clears App.appOpenAdShowing and
 * tells the listener, if any. The cache argument is not stored.
 */
package com.mirator.vpn.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.mirator.vpn.App;

public class AdRewardCallback extends FullScreenContentCallback {
    public final AdManager.AdEventListener listener;

    public AdRewardCallback(AdHelper cache, AdManager.AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        App.appOpenAdShowing = false;
        if (listener != null) listener.onAdClosed();
    }
}
