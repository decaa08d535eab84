/*
 * Wires four buttons to AdManager. Load only loads the ad units. The other three each try one ad
 * kind and print whether it was shown.
 */
package com.mirator.vpn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirator.vpn.R;
import com.mirator.vpn.ads.AdManager;

/**
 * Debug screen: loads the ad units and shows each kind, printing whether one was shown.
 */
public class TestAds extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ads);
        findViewById(R.id.btnLoad).setOnClickListener(this);
        findViewById(R.id.btnInterstitial).setOnClickListener(this);
        findViewById(R.id.btnAppOpen).setOnClickListener(this);
        findViewById(R.id.btnNative).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Load shows nothing, so after it the result text reads "none".
        boolean shown = false;
        // The final else handles the native button and any other view clicked. The native ad goes
        // into the native_ads frame with the native_template2 layout.
        if (id == R.id.btnLoad) AdManager.load();
        else if (id == R.id.btnInterstitial) shown = AdManager.showInterstitial(this, "connect_local_inter", null);
        else if (id == R.id.btnAppOpen) shown = AdManager.showAppOpen(this, "resume_appopen", null);
        else shown = AdManager.showNativeAd(this, "summary_native", R.layout.native_template2, (FrameLayout) findViewById(R.id.native_ads));
        ((TextView) findViewById(R.id.tvResult)).setText(getString(shown ? R.string.test_ads_shown : R.string.test_ads_none));
    }
}
