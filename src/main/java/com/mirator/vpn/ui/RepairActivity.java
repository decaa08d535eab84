package com.mirator.vpn.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.panel.ResumableActivity;
import app.panel.RepairAdCloseHandler;
import app.panel.RepairLineUpdater;
import app.panel.RepairStartRunnable;
import app.listeners.ActionClickListener;

import com.mirator.vpn.R;
import com.mirator.vpn.ads.AdManager;

import java.util.HashMap;
import java.util.Map;

public class RepairActivity extends ResumableActivity {
    /**
     * Maps a string key to its status TextView. The map starts empty.
     */
    public Map<String, TextView> statusViews = new HashMap<String, TextView>();
    /**
     * Steps are counted from 0.
     */
    public int stepIndex = 0;
    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        LinearLayout network = findViewById(R.id.rowsNetwork);
        addStatusRow(network, "Available network");
        LinearLayout services = findViewById(R.id.rowsVpnServices);
        addStatusRow(services, "Latency");
        addStatusRow(services, "Packet loss");
        addStatusRow(services, "DNS leak test");
        addStatusRow(services, "Bypassing firewall");
        LinearLayout websites = findViewById(R.id.rowsCommonWebsites);
        addStatusRow(websites, "Google.com");
        addStatusRow(websites, "Facebook.com");
        findViewById(R.id.btnFixit).setOnClickListener(new RetryClickListener(this));
        findViewById(R.id.btnBack).setOnClickListener(new ActionClickListener(this));
        if (!AdManager.showInterstitial(this, "repair_inter", new RepairAdCloseHandler(this))) {
            runRepairSteps();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void runRepairSteps() {
        new Thread(new RepairStartRunnable(this)).start();
    }

    public void addStatusRow(LinearLayout container, String label) {
        TextView row = new TextView(this);
        row.setText("\u25CF            " + label + ": --");
        container.addView(row);
        statusViews.put(label, row);
    }

    public void advanceStep(int step) {
        runOnUiThread(new StepRunnable(this, step));
    }

    /**
     * Static, so it takes the activity explicitly along with its key, message and two ints.
     */
    public static void showStep(RepairActivity activity, String screenKey, String message, int color, int delayMs) {
        activity.stepIndex++;
        new Handler(Looper.getMainLooper()).postDelayed(new RepairLineUpdater(activity, screenKey, message, color), delayMs);
    }

}
