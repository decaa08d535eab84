/*
 * Runs when a cached app-open ad is dismissed: drops that placement's ad from the shared app-open
 * cache, clears App.appOpenAdShowing and tells the request's listener, if any.
 */
package com.mirator.vpn.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.mirator.vpn.App;

public class AdCloseCallback extends FullScreenContentCallback {
    public final ExtendedAdRequest task;

    /**
     * Holds the request this callback belongs to, for onAdDismissedFullScreenContent().
     */
    public AdCloseCallback(ExtendedAdRequest task) {
        this.task = task;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        task.cache.appOpenAds.remove(task.placementId);
        App.appOpenAdShowing = false;
        if (task.listener != null) task.listener.onAdClosed();
    }
}
