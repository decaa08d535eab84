package com.mirator.vpn.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mirator.vpn.App;

import adunits.AdRegistry;

public class AdManager {

    /**
     * Listener passed to the request and callback classes in this package.
     */
    public interface AdEventListener {
        void onAdLoaded();

        void onAdFailed();

        void onAdClosed();
    }

    /**
     * Shared static fields; state starts at 1, not the 0 used by BgAdsActivity.DEFAULT_STATE.
     */
    public static int state = 1;
    public static boolean initialized = false;
    public static App app;
    public static AdProvider adProvider;

    /**
     * An app-open ad for this unit has loaded and waits to be shown.
     */
    public static boolean isAppOpenReady(String placementId) {
        return state != 1 && adProvider != null && ((AdHelper) adProvider).appOpenAds.containsKey(placementId);
    }

    public static boolean isInterstitialReady(String placementId) {
        return state != 1 && adProvider != null && ((AdHelper) adProvider).interstitialAds.containsKey(placementId);
    }

    public static boolean isReady(String placementId) {
        return isAppOpenReady(placementId) || isInterstitialReady(placementId);
    }

    /**
     * The config lists the unit with status 1.
     */
    public static boolean isUnitEnabled(String placementId) {
        return state != 1 && adProvider != null && Boolean.TRUE.equals(AdRegistry.statuses.get(placementId));
    }

    /**
     * No native ad type of the Mobile Ads SDK is at hand: the container stays empty and hidden.
     */
    public static void loadNativeAd(Context context, String placementId, Activity fragmentActivity, int layoutResource, FrameLayout containerView) {
        containerView.setVisibility(View.GONE);
    }

    public static void loadNativeAd(Activity activity, String placementId, int layoutResource, FrameLayout container) {
        loadNativeAd(activity, placementId, activity, layoutResource, container);
    }

    /**
     * Shows the app-open ad if one is ready (the listener then hears of its close); otherwise loads
     * one for this unit, and the listener hears whether it loaded.
     */
    public static boolean showAppOpen(Context context, String placementId, boolean formonclick, AdEventListener listener) {
        if (context instanceof Activity && isAppOpenReady(placementId)) return showAppOpen((Activity) context, placementId, listener);
        loadAppOpen(context, placementId, listener);
        return false;
    }

    public static boolean showInterstitial(Context context, String placementId, boolean formonclick, AdEventListener listener) {
        if (context instanceof Activity && isInterstitialReady(placementId)) return showInterstitial((Activity) context, placementId, listener);
        loadInterstitial(context, placementId, listener);
        return false;
    }

    /**
     * Returns false, and loads one for next time, when no interstitial is ready: the caller goes
     * on itself. When shown, the listener hears of its close.
     */
    public static boolean showInterstitial(Activity activity, String placementId, AdEventListener listener) {
        if (!isInterstitialReady(placementId)) {
            loadInterstitial(activity, placementId, null);
            return false;
        }
        InterstitialAd ad = ((AdHelper) adProvider).interstitialAds.remove(placementId);
        ad.setFullScreenContentCallback(new AdShowCallback((AdHelper) adProvider, listener));
        ad.show(activity);
        return true;
    }

    public static boolean showAppOpen(Activity activity, String placementId, AdEventListener listener) {
        if (!isAppOpenReady(placementId)) {
            loadAppOpen(activity, placementId, null);
            return false;
        }
        AppOpenAd ad = ((AdHelper) adProvider).appOpenAds.remove(placementId);
        ad.setFullScreenContentCallback(new AdRewardCallback((AdHelper) adProvider, listener));
        App.appOpenAdShowing = true;
        ad.show(activity);
        return true;
    }

    /**
     * No native ad is ever loaded (see loadNativeAd): the container is hidden and false returned.
     */
    public static boolean showNativeAd(Activity activity, String placementId, int layoutResource, FrameLayout container) {
        loadNativeAd(activity, placementId, layoutResource, container);
        return false;
    }

    /**
     * Loads every enabled unit not loaded yet: app-open units by their name, native units not here,
     * the rest as interstitials.
     */
    public static void load() {
        for (String name : AdRegistry.ids.keySet()) {
            if (name.contains("appopen")) loadAppOpen(app, name, null);
            else if (!name.contains("native")) loadInterstitial(app, name, null);
        }
    }

    private static void loadInterstitial(Context context, String placementId, AdEventListener listener) {
        if (!isUnitEnabled(placementId) || isInterstitialReady(placementId)) {
            if (listener != null) listener.onAdFailed();
            return;
        }
        InterstitialAd.load(context, AdRegistry.ids.get(placementId), new AdRequest((AdHelper) adProvider, placementId, listener));
    }

    private static void loadAppOpen(Context context, String placementId, AdEventListener listener) {
        if (!isUnitEnabled(placementId) || isAppOpenReady(placementId)) {
            if (listener != null) listener.onAdFailed();
            return;
        }
        AppOpenAd.load(context, AdRegistry.ids.get(placementId), new ExtendedAdRequest((AdHelper) adProvider, placementId, listener));
    }
}
