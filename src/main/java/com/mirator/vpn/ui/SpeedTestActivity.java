package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import f.h_2;
import app.panel.ChartSetup;
import speedtest.SpeedTestRunner;

/**
 * Every lifecycle callback here is native, so nothing in this class runs as Java except
 * speedToAngle.
 */
public class SpeedTestActivity extends h_2 {

    /**
     * These are static, so they are shared by all instances and outlive a recreated activity while
     * the process lives.
     */
    public static int spinnerLayout = 0;
    public static int speedTestStep = 0;

    public Button startButton;
    public LinearLayout resultLayout;
    public ConstraintLayout speedLayout;
    public ConstraintLayout downloadLayout;
    public ConstraintLayout uploadLayout;
    public ChartSetup speedNeedleHelper;

    public SpeedTestRunner speedTestRunner = null;

    static {
        // Runs at class init, before any native method can be called; if the library is absent the
        // class fails to initialize.
        System.loadLibrary("rivers");
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onResume();

    @Override
    public native void onDestroy();

    // Maps a speed value to a needle angle; values above 100 use the angle for 100
    public int speedToAngle(final double speedMbps) {
        // 0–1 → 0–30
        // 1–10 → 36–90
        // 10–30 → 100–170
        // 30–50 → 180–205
        // 50–100 → 210–270
        if (speedMbps <= 1)       return (int)(speedMbps * 30);
        // Each range edge jumps: 1 gives 30 but 1.5 gives 39. In the middle, 20 gives (20 - 10) *
        // 3.5 + 100 = 135.
        if (speedMbps <= 10)      return (int)(speedMbps * 6) + 30;
        if (speedMbps <= 30)      return (int)((speedMbps - 10) * 3.5) + 100;
        if (speedMbps <= 50)      return (int)((speedMbps - 30) * 1.25) + 180;
        if (speedMbps <= 100)     return (int)((speedMbps - 50) * 1.2) + 210;
        // 100 falls in the last branch and gives 270, so this recursion is one level deep. NaN
        // fails every comparison and also ends here.
        return speedToAngle(100);
    }

    public native void C();

    @Override
    public native void onBackPressed();
}
