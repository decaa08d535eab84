package com.mirator.vpn.ads;

import com.mirator.vpn.App;

import s5.j_2;

public class AdCloseCallback extends j_2 {
    public final ExtendedAdRequest task;

    /**
     * Holds the request this callback belongs to, for a().
     */
    public AdCloseCallback(ExtendedAdRequest task) {
        this.task = task;
    }

    @Override
    public void a() {
        task.cache.adRequests.remove(task.placementId);
        App.appOpenAdShowing = false;
        if (task.listener != null) task.listener.onAdClosed();
    }
}
