/*
 * Shows the session summary, after an interstitial ad when one is shown.
 */
package com.mirator.vpn.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirator.vpn.ads.AdManager;

import java.util.Timer;

import app.panel.DisconnectDialog;

public class SummaryActivity extends AppCompatActivity {

    public DisconnectDialog disconnectDialog;
    /** The one-second refresh timer, cancelled when the screen goes. */
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SummaryLoadRunnable loader = new SummaryLoadRunnable(this);
        // When an ad is shown, SummaryAdCallback runs the loader on the UI thread after it closes
        // or fails. Otherwise the screen is built at once.
        if (!AdManager.showInterstitial(this, "summary_inter", new SummaryAdCallback(loader))) {
            loader.run();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is null until it is created, so it is checked before cancelling.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
