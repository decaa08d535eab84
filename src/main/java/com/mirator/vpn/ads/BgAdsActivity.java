package com.mirator.vpn.ads;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows an interstitial over whatever is on screen, started from a service; it ends as soon as the
 * ad closes or none can be shown.
 */
public class BgAdsActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public static void launchFrom(Service service) {
        service.startActivity(new Intent(service, BgAdsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!AdManager.showInterstitial(this, "bg_inter", new BgAdsEventListener(this))) finish();
    }
}
