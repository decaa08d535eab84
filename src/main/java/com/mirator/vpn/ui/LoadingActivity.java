package com.mirator.vpn.ui;

import android.os.Bundle;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ads.AdManager;

import app.panel.ResumableActivity;

/**
 * Shown on a return to the app while connected: the ready resume ad (app-open first, else the
 * interstitial), then the first screen.
 */
public class LoadingActivity extends ResumableActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        AdListener listener = new AdListener(this);
        if (!AdManager.showAppOpen(this, "resume_appopen", listener)
                && !AdManager.showInterstitial(this, "resume_inter", listener)) {
            openFirstScreen();
        }
    }

    /**
     * Back is swallowed: the screen ends by itself once the ad is done.
     */
    @Override
    public void onBackPressed() {
    }

    public void openFirstScreen() {
        ((App) getApplication()).openFirstScreen();
        finish();
    }
}
