/*
 * Hosts the speed test. It wires the start and back buttons and keeps a SpeedTestRunner from
 * resume until destroy. It maps speeds to needle angles for SpeedTestTask. It also holds the
 * static needle angle and step counter that the posted runnables read and update. Starting a test
 * disables the button, then shows an interstitial or loads servers directly.
 */
package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.listeners.ActionClickListener;
import app.panel.ChartSetup;
import app.panel.SpeedTestAdCallback;
import app.panel.SpeedTestCloseListener;
import app.speedtest.ServerLoader;
import speedtest.SpeedTestRunner;

import com.mirator.vpn.R;
import com.mirator.vpn.ads.AdManager;

/**
 * The speed test screen: a gauge needle, a line chart of the samples and the results.
 */
public class SpeedTestActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;

    /**
     * Needle angle in whole degrees where the last rotation ended. SpeedRotateRunnable starts from
     * it, and SpeedStartRunnable resets it to 0.
     */
    public static int needleAngle = 0;
    /**
     * Set by the runnables: 0 idle or finished, 1 server selection, 2 ping, 3 download, 4 upload.
     */
    public static int speedTestStep = 0;

    public Button startButton;
    public LinearLayout resultLayout;
    public ConstraintLayout speedLayout;
    public ConstraintLayout downloadLayout;
    public ConstraintLayout uploadLayout;
    public ChartSetup speedChart;

    public SpeedTestRunner speedTestRunner = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        startButton = findViewById(R.id.btnStartTest);
        resultLayout = findViewById(R.id.layoutResults);
        speedLayout = findViewById(R.id.layoutGauge);
        downloadLayout = findViewById(R.id.layoutDownload);
        uploadLayout = findViewById(R.id.layoutUpload);
        speedChart = new ChartSetup(this, this, findViewById(R.id.chartSpeed), 60, false, false);
        startButton.setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.btnBack).setOnClickListener(new SpeedTestCloseListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runner is created only once, so it survives pause and resume.
        if (speedTestRunner == null) speedTestRunner = new SpeedTestRunner();
    }

    @Override
    public void onDestroy() {
        // Marks the runner cancelled before the activity goes.
        if (speedTestRunner != null) speedTestRunner.cancelled = true;
        super.onDestroy();
    }

    // Maps a speed value to a needle angle; values above 100 use the angle for 100
    public int speedToAngle(final double speedMbps) {
        // 0–1 → 0–30
        // 1–10 → 36–90
        // 10–30 → 100–170
        // 30–50 → 180–205
        // 50–100 → 210–270
        if (speedMbps <= 1)       return (int)(speedMbps * 30);
        // For example, 5 Mbps gives 5*6+30 = 60 degrees. Exactly 1 goes to the first branch and
        // gives 30, so the scale jumps to 36 just above it.
        if (speedMbps <= 10)      return (int)(speedMbps * 6) + 30;
        // For example, 20 Mbps gives (int)(10*3.5)+100 = 135 degrees.
        if (speedMbps <= 30)      return (int)((speedMbps - 10) * 3.5) + 100;
        // For example, 40 Mbps gives (int)(10*1.25)+180 = 192 degrees, since 12.5 truncates to 12.
        if (speedMbps <= 50)      return (int)((speedMbps - 30) * 1.25) + 180;
        if (speedMbps <= 100)     return (int)((speedMbps - 50) * 1.2) + 210;
        // The angle for 100 is (100-50)*1.2+210 = 270. A negative speed falls in the first branch
        // and gives a negative angle.
        return speedToAngle(100);
    }

    public void startTest() {
        startButton.setEnabled(false);
        // A false result means no ad was shown, so the server loader runs right away. Otherwise
        // SpeedTestAdCallback takes over once the ad is done.
        if (!AdManager.showInterstitial(this, "speedtest_inter", new SpeedTestAdCallback(this))) {
            runOnUiThread(new ServerLoader(this));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
