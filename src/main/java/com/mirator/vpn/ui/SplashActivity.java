package com.mirator.vpn.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ads.AdManager;

import app.panel.SplashAnimationListener;
import app.panel.SplashWaitTask;
import app.panel.StartupChecker;
import app.panel.ThemedActivity;
import app.util.PrefsHelper;

public class SplashActivity extends ThemedActivity implements AdManager.AdEventListener {

    // ═══ State flags ═══════════════════════════════════════════════════════════
    public boolean checksDone    = false;
    public boolean consentShown  = false;
    public boolean timerDone     = false;
    public boolean privacyAccepted = false;
    public boolean permissionAsked = false;

    /**
     * This flag is static and, unlike the flags above, persists across instances while the process
     * lives.
     */
    public static boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App app = (App) getApplication();
        // The cold start's own coming to the foreground is not a return to the app.
        if (app.launchCount++ == 0) app.skipNextResume = true;
        setContentView(R.layout.activity_splash);
        ObjectAnimator logo = ObjectAnimator.ofFloat(findViewById(R.id.imgLogo), "alpha", 0f, 1f);
        logo.setDuration(1500);
        logo.addListener(new SplashAnimationListener(this));
        logo.start();
        LinearLayout privacy = findViewById(R.id.privacyAcceptLayout);
        findViewById(R.id.btnAccept).setOnClickListener(new SplashLayoutClickListener(this, privacy));
        findViewById(R.id.tvTerms).setOnClickListener(new SplashStartListener(this));
        // No consent form or runtime permission is asked for on the splash.
        consentShown = true;
        permissionAsked = true;
        // The start-up checks block on the network, so they run on a worker thread.
        new Thread(new StartupChecker(this)).start();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SplashWaitTask(this));
        handler.postDelayed(new SplashTimeoutRunnable(this), 40000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Privacy accepted before, or on the terms screen, lets the splash go on.
        privacyAccepted = privacyAccepted || PrefsHelper.getBoolean(this, "privacy_accepted");
    }

    /**
     * Shows the splash ad once per process, then the next screen.
     */
    public final void proceed() {
        if (!adShown) {
            adShown = true;
            if (AdManager.showInterstitial(this, "splash_inter", this)) return;
        }
        openNextScreen();
    }

    public void openNextScreen() {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * The start-up checks are done: the VPN session exists.
     */
    public boolean isReadyToProceed() {
        return ((App) getApplication()).sessionManager != null;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
        openNextScreen();
    }

    @Override
    public void onAdClosed() {
        openNextScreen();
    }

    public static void showUpdateDialog(Activity activity, boolean forceUpdate) {
        activity.runOnUiThread(new SplashDelayRunnable(activity, forceUpdate));
    }
}
