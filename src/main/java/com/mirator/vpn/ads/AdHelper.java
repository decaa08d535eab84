/*
 * Caches loaded ads by placement id, one map per format; load callbacks put ads in, and showing an
 * ad takes it out.
 */
package com.mirator.vpn.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class AdHelper implements AdProvider {
    public Map<String, InterstitialAd> interstitialAds = new HashMap<>();
    public Map<String, AppOpenAd> appOpenAds = new HashMap<>();
}
