/*
 * Lets the user pick apps to exclude from the VPN. onCreate wires the letter scroller and save
 * button, then loads apps on a worker thread. loadApps collects each launchable package once,
 * marks those already saved, sorts by name and publishes the plain list to App.instance. The grid
 * adapter and appList are then set on the UI thread, and the save listener reads the selected
 * entries from appList.
 */
package com.mirator.vpn.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirator.vpn.App;
import com.mirator.vpn.R;

import app.config.ConfigStrings;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.panel.AppEntry;
import app.panel.NameComparator;
import app.panel.SplitApp;

public class SplitTunnelActivity extends AppCompatActivity {

    /**
     * Empty until loading finishes. It is then replaced on the UI thread, and
     * SplitTunnelSaveListener reads it.
     */
    public ArrayList<AppEntry> appList = new ArrayList<>();
    /**
     * Filled by SplitTunnelSaveListener with the entries selected at save time.
     */
    public ArrayList<AppEntry> selectedApps;
    /**
     * Becomes true only after the grid has its adapter.
     */
    public boolean appsLoaded = false;

    public String[] labels = {
            ConfigStrings.get("83"), ConfigStrings.get("84"), ConfigStrings.get("85"),
            ConfigStrings.get("86"), ConfigStrings.get("87"), ConfigStrings.get("88"),
            ConfigStrings.get("89"), ConfigStrings.get("90"), ConfigStrings.get("91"),
            ConfigStrings.get("92"), ConfigStrings.get("93"), ConfigStrings.get("94"),
            ConfigStrings.get("95"), ConfigStrings.get("96"), ConfigStrings.get("97"),
            ConfigStrings.get("98"), ConfigStrings.get("99"), ConfigStrings.get("100")
    };

    /**
     * Lists the launchable apps, marks those already saved as excluded, sorts them by name and
     * shows them in the grid. Runs off the UI thread; the grid is filled on it.
     */
    public void loadApps() {
        PackageManager pm = getPackageManager();
        // The stored value is a comma-joined package list, as written by SplitTunnelSaveListener.
        // A package counts as saved only on an exact match.
        List<String> saved = Arrays.asList(PrefsHelper.getString(this, "settings.exceptionpackages").split(","));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final ArrayList<AppEntry> apps = new ArrayList<>();
        ArrayList<SplitApp> installed = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        // queryIntentActivities gives one entry per launcher activity, so a package with several
        // launcher activities shows up more than once. The seen list keeps only its first entry.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            if (seen.contains(pkg)) {
                continue;
            }
            seen.add(pkg);
            // loadLabel returns a CharSequence, which becomes a String here.
            String label = String.valueOf(info.loadLabel(pm));
            apps.add(new AppEntry(pkg, label, info.loadIcon(pm), saved.contains(pkg)));
            // A second list without icons or selection, kept in query order for the app object.
            installed.add(new SplitApp(pkg, label, null, false));
        }
        // Sorting by name lets SplitTunnelLetterListener scroll by first letter.
        Collections.sort(apps, new NameComparator(this));
        // Assigned from the worker thread.
        App.instance.installedApps = installed;
        // The list swap and the adapter go to the UI thread, since views may only be touched
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appList = apps;
                ((GridView) findViewById(R.id.gridApps)).setAdapter(new RatingAdapter(SplitTunnelActivity.this, appList));
                appsLoaded = true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_tunnel);
        GridView grid = findViewById(R.id.gridApps);
        ((AlphabetScroll) findViewById(R.id.alphabetScroll)).setListener(new SplitTunnelLetterListener(this, grid));
        findViewById(R.id.btnSave).setOnClickListener(new SplitTunnelSaveListener(this));
        // Package queries and icon loading can be slow, so they run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadApps();
            }
        }).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
