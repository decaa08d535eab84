package com.mirator.vpn.ui;

import android.app.Activity;
import android.os.Bundle;

import com.mirator.vpn.ads.AdManager;

import app.panel.ThemedActivity;

public class SplashActivity extends ThemedActivity implements AdManager.AdEventListener {

    // ═══ State flags ═══════════════════════════════════════════════════════════
    public boolean adLoaded      = false;
    public boolean consentShown  = false;
    public boolean timerDone     = false;
    public boolean navigated     = false;
    public boolean permissionAsked = false;

    /**
     * This flag is static and, unlike the flags above, persists across instances while the process
     * lives.
     */
    public static boolean adShown = false;

    static {
        System.loadLibrary("rivers");
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);
    public final native void e();
    public native void g();
    public native boolean d();
    @Override
    public native void a();
    @Override
    public native void b();
    @Override
    public native void c();
    public static native void f(Activity activity, boolean hasAd);
}
