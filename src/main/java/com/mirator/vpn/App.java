/*
 * Holds process-wide state for the app as a singleton: the current server group and servers,
 * remote config, location, screen and ad flags, and the VPN session. initializeApp blocks while it
 * loads remote databases picked from a bundled list and resolves location and group. It then
 * stores settings, update and maintenance data, sets up ads, push registration and a new session,
 * and reports success as a boolean. onAppForegrounded runs 100 ms after each process start event
 * and either restarts at the splash screen, hands off to LoadingActivity for a resume ad, or
 * reopens the first screen. Static helpers read App.instance, so onCreate must have run before
 * they are called.
 */
package com.mirator.vpn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adunits.AdListener;
import adunits.AdRegistry;

import app.panel.SplitApp;
import app.util.GeoLookup;
import app.util.NetworkUtils;
import app.util.PrefsHelper;

import b1.o_2;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.z_2;
import com.mirator.vpn.ads.AdHelper;
import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.backend.ApiFetch;
import com.mirator.vpn.backend.DocuDB;
import com.mirator.vpn.backend.MyDB;
import com.mirator.vpn.backend.RConfig;
import com.mirator.vpn.notif.NotifService;
import com.mirator.vpn.strada.vpn.VpnStateManager;
import com.mirator.vpn.ui.LoadingActivity;
import com.mirator.vpn.ui.MainActivity;
import com.mirator.vpn.ui.SplashActivity;

import database.AppFetchTask;
import database.DocuDatabase;
import database.DocuFetchTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

import prefs.ConfigFetchTask;
import prefs.Prefs;

import stradacore.StradaHolder;
import stradacore.StradaSettings;

import uitasks.ActivityRunnable;

import v6.e70;
import v6.f10;
import v6.ib0;
import v6.ij;
import v6.lu;
import v6.rl;
import v6.tm;

import vpnconnection.NetworkChangeReceiver;
import vpnconnection.VpnManager;

import vpnmodel.DelayedTask;
import vpnmodel.PeriodicTask;
import vpnmodel.ServerListState;
import vpnmodel.ServiceCallbacks;

import z5.s0_2;

public class App extends Application implements LifecycleObserver {
    /**
     * Set in onCreate; clearSession, isSessionConnected and openFirstScreen's prefs read
     * dereference it, so it is null before then.
     */
    public static App instance;
    /**
     * Reassigned wholesale by initializeApp; a ServerListState built earlier still holds the
     * previous list object, since it only copied the reference.
     */
    public ArrayList<HashMap<String, String>> servers;

    /**
     * Replaced by a fresh RConfig at the start of each initializeApp call, so code holding the old
     * object sees no later updates.
     */
    public RConfig config = new RConfig();

    /**
     * Empty until initializeApp resolves a group from the Providers entries; RConfig.groupName is
     * set to the same value.
     */
    public String selectedGroup = "";

    /**
     * Cancels the session's rate timer unconditionally and its status timer only when one exists,
     * then drops the session. After this isSessionConnected returns false, and a later
     * initializeApp with no session builds a new one if the group type allows it.
     */
    public static void clearSession() {
        // The dropped session's timers stop with it.
        VpnManager old = App.instance.sessionManager;
        if (old != null) {
            old.rateTimer.cancel();
            if (old.statusTimer != null) old.statusTimer.cancel();
        }
        App.instance.sessionManager = null;
    }

    /**
     * True when any splash, loading, main or ad flag is set; foregrounding and openFirstScreen
     * both treat true as a reason to clear the session and start over at the splash screen.
     */
    public static boolean isScreenOrAdShowing() {
        return App.splashShowing || loadingShowing || mainShowing || App.adShowing;
    }

    /**
     * Set by markDialogShown; nothing here resets it.
     */
    public static boolean maintenanceShowing = false;

    /**
     * The maintenance dialog is up: the splash timeout leaves it alone until "check later".
     */
    public static void markDialogShown() {
        maintenanceShowing = true;
    }

    /**
     * Null until initializeApp builds a session for a group of type "2"; clearSession sets it back
     * to null.
     */
    public VpnManager sessionManager = null;

    /**
     * A missing session counts as not connected.
     */
    public static boolean isSessionConnected() {
        VpnManager session = App.instance.sessionManager;
        if (session != null)
            return session.isConnected();
        return false;
    }

    public static boolean splashShowing = false;
    public static boolean loadingShowing = false;
    public static boolean mainShowing = false;
    public static boolean adShowing = false;

    public String apiKey = "";
    /**
     * Set true once the location step ends, even when the live lookup timed out without a result.
     */
    public boolean locationResolved = false;
    /**
     * Built from the database's Location entries when they include countryCode, otherwise filled
     * by a live lookup.
     */
    public GeoLookup locationInfo;

    public int launchCount = 0;
    /**
     * When set, the next foreground event is swallowed: no config refresh, no navigation, and the
     * flag clears itself.
     */
    public boolean skipNextResume;

    /**
     * Returns the group of the first Providers record, in list order, whose country equals the
     * given one ignoring case and whose isp contains the given one ignoring case; missing keys
     * read as "". An empty isp matches any record, so findGroup("US", "") returns the first US
     * record's group. A record that throws is skipped, and a null country throws for every record,
     * giving "". No match also returns "".
     */
    public String findGroup(String country, String isp) {
        String result = "";
        for (HashMap<String, String> record : config.database.listEntries("Providers")) {
            try {
                String recordCountry = record.containsKey("country") ? record.get("country") : "";
                String recordIsp = record.containsKey("isp") ? record.get("isp") : "";
                String recordGroup = record.containsKey("group") ? record.get("group") : "";
                if (recordCountry.toLowerCase().equals(country.toLowerCase()) && recordIsp.toLowerCase().contains(isp.toLowerCase())) {
                    return recordGroup;
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The main screen opens only when privacy was accepted and no screen or ad flag is up; any
     * other case clears the session first. FLAG_ACTIVITY_NEW_TASK is required because the start
     * comes from the application context, not an activity.
     */
    public final void openFirstScreen() {
        Intent intApp;
        if (PrefsHelper.getBoolean(App.instance, "privacy_accepted") && !App.isScreenOrAdShowing()) {
            intApp = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            // Reset state and go to first screen
            App.clearSession();
            intApp = new Intent(getApplicationContext(), SplashActivity.class);
        }
        intApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intApp);
    }

    /**
     * While set, a foreground event stops right after the splash-screen check, without refreshing
     * config or navigating.
     */
    public static boolean appOpenAdShowing = false;

    // ── Lifecycle: app gone to background ──
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
    }

    /**
     * Called on each process ON_START, since onCreate registers this object with
     * ProcessLifecycleOwner. Each call makes a new Timer whose thread decides 100 ms later,
     * checking in order: screen or ad up, app-open ad up, skip flag, then the session state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                App app = App.this;

                Intent tempIntent;
                if (App.isScreenOrAdShowing()) {
                    App.clearSession();
                    tempIntent = new Intent(app.getApplicationContext(), SplashActivity.class);
                    tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(tempIntent);
                    return;
                }

                if (App.appOpenAdShowing) return;

                if (app.skipNextResume) {
                    app.skipNextResume = false;
                    return;
                }

                // The config refresh runs on its own thread; the navigation below does not wait
                // for it.
                new Thread(new ConfigFetchTask(app)).start();

                VpnManager session = app.sessionManager;

                // With a connected session, a ready resume app-open ad sends the user to
                // LoadingActivity and stops; otherwise showAppOpen is still called and the same
                // check follows for the resume interstitial. If neither is ready, openFirstScreen
                // runs.
                if (session != null) {
                    if (session.isConnected()) {
                        if (AdManager.isAppOpenReady("resume_appopen")) {
                            tempIntent = new Intent(app.getApplicationContext(), LoadingActivity.class);
                            tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            app.startActivity(tempIntent);
                            return;
                        }
                        AdManager.showAppOpen(App.instance, "resume_appopen", false, null);
                        if (AdManager.isInterstitialReady("resume_inter")) {
                            tempIntent = new Intent(app.getApplicationContext(), LoadingActivity.class);
                            tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            app.startActivity(tempIntent);
                            return;
                        }
                        AdManager.showInterstitial(App.instance, "resume_inter", false, null);
                    }
                    // Also reached directly when the session exists but is not connected.
                    app.openFirstScreen();
                } else {
                    // With no session at all, the app restarts from the splash screen.
                    App.clearSession();
                    tempIntent = new Intent(app.getApplicationContext(), SplashActivity.class);
                    tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(tempIntent);
                }
            }
        }, 100);
    }

    /**
     * Registered once in onCreate on API 24 and up; stays null on older versions.
     */
    public NetworkChangeReceiver connectivityReceiver = null;

    /**
     * Blocks the calling thread for up to about 10 s waiting for a database, then up to another 10
     * s for the location lookup, so UI work goes through runOnUiThread. Returns false with no
     * internet, no initialized database, no group, a null splashActivity or no session manager.
     * With reset false and an existing session it only runs onReady.
     */
    public boolean initializeApp(Context context, SplashActivity splashActivity, boolean reset, Runnable onReady) {
        // Starting from a new RConfig means each call rebuilds all config; the clears below act on
        // that new object.
        config = new RConfig();
        long startTime = System.currentTimeMillis();

        // No internet returns false before any network work, leaving the fresh, empty config in
        // place.
        if (!NetworkUtils.checkInternetAccess()) {
            return false;
        }

        config.tags.clear();
        config.apiConfigs.clear();
        config.appConfigs.clear();
        config.pickedDbUrls.clear();
        config.database = new MyDB("");
        config.databases.clear();
        new ApiFetch();

        final ArrayList<String> dbUrls = new ArrayList<>();
        ArrayList<String> googleDbUrls = new ArrayList<>();
        byte[] buffer = new byte[0];

        // Reads the whole raw resource into buffer; on IOException the buffer stays empty.
        try (InputStream in = context.getResources().openRawResource(R.raw.test)) {
            buffer = new byte[in.available()];
            in.read(buffer);
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }

        // The text from DocuDB.getDeData is a ';'-separated list; entries containing "google" form
        // the second list, all others the first.
        for (String entry : DocuDB.getDeData(new String(buffer)).split(";")) {
            if (entry.contains("google")) {
                googleDbUrls.add(entry);
            } else {
                dbUrls.add(entry);
            }
        }


        // tags keep every entry of both lists, taken before the picks below remove any.
        config.tags.addAll(dbUrls);
        config.tags.addAll(googleDbUrls);

        // Pick up to two random entries from each list
        Random random = new Random(System.currentTimeMillis());
        // Picks up to two distinct entries per list: removing each pick shrinks the list, so the
        // next nextInt bound stays valid. With 5 entries the first index comes from 0 to 4 and the
        // second from 0 to 3; one entry gives one pick, none gives none. pickedDbUrls ends with at
        // most four URLs, non-google ones first.
        int listCount = Math.min(dbUrls.size(), 2);
        for (int i = 0; i < listCount; i++) {
            int idx = random.nextInt(dbUrls.size());
            config.pickedDbUrls.add(dbUrls.get(idx));
            dbUrls.remove(idx);
        }

        int googleCount = Math.min(googleDbUrls.size(), 2);
        for (int i = 0; i < googleCount; i++) {
            int idx = random.nextInt(googleDbUrls.size());
            config.pickedDbUrls.add(googleDbUrls.get(idx));
            googleDbUrls.remove(idx);
        }

        // Each picked URL gets its own DocuDB, fetched on a separate thread; databases keeps the
        // same order as pickedDbUrls.
        for (String url : config.pickedDbUrls) {
            DocuDB db = new DocuDB(url);
            config.databases.add(db);
            new Thread(new DocuFetchTask(db, context)).start();
        }

        // Wait up to 10 seconds for the first database to be initialized
        long waitStart = System.currentTimeMillis();
        boolean dbFound = false;
        // Polls every 200 ms; the first initialized database in list order wins, so a non-google
        // one is preferred when several are ready at the same poll. With no picked URLs the loop
        // runs the full 10 s before returning false.
        while (System.currentTimeMillis() - waitStart < 10000) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            for (DocuDatabase db : config.databases) {
                if (db.isInitialized()) {
                    dbFound = true;
                    config.database = db;
                    break;
                }
            }
            if (dbFound) break;
        }
        if (!dbFound) return false;

        // One AppFetchTask thread per Apps entry; none of them is awaited.
        ArrayList<HashMap<String, String>> appEntries = config.database.listEntries("Apps");
        for (int appIndex = 0; appIndex < appEntries.size(); appIndex++) {
            HashMap<String, String> appEntry = appEntries.get(appIndex);
            new Thread(new AppFetchTask(config, appEntry)).start();
        }

        // Copies every Settings pair into Prefs, removing each from the map getEntries returned
        // once it is copied.
        HashMap<String, String> srdb_settings = config.database.getEntries("Settings");
        Iterator<Map.Entry<String, String>> settingsIterator = srdb_settings.entrySet().iterator();
        while (settingsIterator.hasNext()) {
            Map.Entry<String, String> entry = settingsIterator.next();
            Prefs.put(entry.getKey().toString(), entry.getValue().toString());
            settingsIterator.remove();
        }

        // Location data in the database skips the live lookup; missing fields become "".
        if (config.database.getEntries("Location").containsKey("countryCode")) {
            locationInfo = new GeoLookup(getApplicationContext(), new HashMap<String, String>(), null);
            HashMap<String, String> srdb_info = config.database.getEntries("Location");
            locationInfo.ip = srdb_info.containsKey("query") ? srdb_info.get("query") : "";
            locationInfo.countryCode = srdb_info.containsKey("countryCode") ? srdb_info.get("countryCode") : "";
            locationInfo.countryName = srdb_info.containsKey("country") ? srdb_info.get("country") : "";
            locationInfo.organization = srdb_info.containsKey("isp") ? srdb_info.get("isp") : "";
        } else {
            // Otherwise looks up through the API config of type "3" and polls finished every 200
            // ms for up to 10 s. On timeout it carries on with whatever countryCode and
            // organization hold.
            locationInfo = new GeoLookup(getApplicationContext(), config.findApiByType("3"), null);
            locationInfo.lookup();
            startTime = System.currentTimeMillis();
            while (System.currentTimeMillis() - startTime < 10000) {
                if (!locationInfo.finished.get()) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        }

        String bestGroup_countryCode = locationInfo.countryCode;
        String bestGroup_organization = locationInfo.organization;
        locationResolved = true;

        // Group fallback order: country with isp, then country with any isp, then the record whose
        // country is "default". For country "US" and isp "x", a US record whose isp lacks "x" is
        // passed over in the first step but matches in the second. No group at all returns false.
        selectedGroup = findGroup(bestGroup_countryCode, bestGroup_organization);
        if (selectedGroup.equals("")) {
            selectedGroup = findGroup(locationInfo.countryCode, "");
        }
        if (selectedGroup.equals("")) {
            selectedGroup = findGroup("default", "");
        }
        if (selectedGroup.equals("")) return false;

        // RConfig.groupName holds the group name, and the Groups/<group>/... paths below are built
        // from it.
        RConfig.groupName = selectedGroup;
        // Read now because a type of "2" later decides whether a session is built.
        String groupType = config.database.getValue("Groups/" + RConfig.groupName + "/" + "type");

        // Keep servers without a status or with status "r"
        ArrayList<HashMap<String, String>> srdb_servers = new ArrayList<>();
        for (HashMap<String, String> server : config.database.listEntries("Groups/" + RConfig.groupName + "/" + "Servers")) {
            if (server.containsKey("status") && !server.get("status").equals("r")) {
                continue;
            }
            srdb_servers.add(server);
        }
        servers = srdb_servers;

        String groupName = selectedGroup;

        // Update details are stored only when both the forced code and the version name are
        // non-empty; otherwise Prefs keep earlier values.
        HashMap<String, String> maintenance = config.database.getEntries("Maintenance");
        String forcedCode = maintenance.containsKey("updateForcedCode") ? maintenance.get("updateForcedCode") : "";
        String versionName = maintenance.containsKey("updateVersionName") ? maintenance.get("updateVersionName") : "";
        String about = maintenance.containsKey("updateAbout") ? maintenance.get("updateAbout") : "";
        String mirror1 = maintenance.containsKey("updateMirror1") ? maintenance.get("updateMirror1") : "";
        String mirror2 = maintenance.containsKey("updateMirror2") ? maintenance.get("updateMirror2") : "";

        if (!forcedCode.equals("") && !versionName.equals("")) {
            Prefs.put("updateForcedCode", forcedCode);
            Prefs.put("updateVersionName", versionName);
            Prefs.put("updateAbout", about);
            Prefs.put("updateMirror1", mirror1);
            Prefs.put("updateMirror2", mirror2);
        }

        // Each dialog's groups field is a ';'-list; a dialog listing this group's name exactly
        // becomes config.maintenanceDialog, and a later match overwrites an earlier one.
        ArrayList<HashMap<String, String>> dialogs = config.database.listEntries("Maintenance/dialogs");
        for (HashMap<String, String> dialog : dialogs) {
            String groups = dialog.containsKey("groups") ? dialog.get("groups") : "";
            String[] rules = groups.split(";");
            Log.d("maintenance", "groups " + rules);
            for (String rule : rules) {
                if (rule.equals(groupName)) {
                    config.maintenanceDialog = dialog;
                }
            }
        }

        // Without a splash activity, config is loaded but ads, push and the session are skipped.
        if (splashActivity == null) return false;

        boolean ad_test = false;
        AdManager.app = this;
        ad_test = AdManager.app.config.database.getValue("GroupsSettings/" + RConfig.groupName + "/" + "adsTest").equals("1");
        String ad_mode = AdManager.app.config.database.getValue("GroupsSettings/" + RConfig.groupName + "/" + "adsMode");
        // Ad mode "Local" gives state 2 and "Remote" gives 3; any other value, including empty,
        // leaves 1 and skips all ad setup below.
        int ad_state = 1;
        if (ad_mode.equals("Local")) ad_state = 2;
        if (ad_mode.equals("Remote")) ad_state = 3;
        AdManager.state = ad_state;

        if (AdManager.state != 1) {
            AdManager.adProvider = new AdHelper();

            // The listener wraps the AdHelper just set on AdManager and is handed to the Mobile
            // Ads setup that follows, under that instance's lock.
            final AdListener initListener = new AdListener(AdManager.adProvider);

            z_2 mobileAdsInstance = z_2.a();
            synchronized (mobileAdsInstance.b) {
                if (mobileAdsInstance.d) {
                    z_2.a().a.add(initListener);
                } else if (mobileAdsInstance.e) {
                    initListener.onInitializationComplete(mobileAdsInstance.c());
                } else {
                    mobileAdsInstance.d = true;
                    z_2.a().a.add(initListener);

                    try {
                        if (e70.l == null) e70.l = new e70(11);
                        e70.l.m(this, null);
                        mobileAdsInstance.d(this);
                        mobileAdsInstance.c.Q1(new rl(mobileAdsInstance));
                        mobileAdsInstance.c.T1(new lu());
                        mobileAdsInstance.c.b();
                        mobileAdsInstance.c.t2(null, new t6.b_2<>(null));
                        Objects.requireNonNull(mobileAdsInstance.f);
                        Objects.requireNonNull(mobileAdsInstance.f);
                        tm.a(this);
                        if (!((Boolean) ij.d.c.a(tm.i3)).booleanValue() && !mobileAdsInstance.b().endsWith("0")) {
                            s0_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            mobileAdsInstance.g = new ib0(mobileAdsInstance);
                            f10.b.post(new o_2(mobileAdsInstance, initListener));
                        }
                    } catch (RemoteException e) {
                        s0_2.j("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }

            AudienceNetworkAds.initialize(this);

            List<String> deviceIds = new ArrayList<>();
            List<String> testDeviceIdsList = Arrays.asList("B717580B5A5291B506920B90F3EF5AF3");
            deviceIds.clear();
            if (testDeviceIdsList != null) {
                deviceIds.addAll(testDeviceIdsList);
            }
            RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, deviceIds);

            z_2 mobileAdsInstance2 = z_2.a();
            Objects.requireNonNull(mobileAdsInstance2);
            synchronized (mobileAdsInstance2.b) {
                RequestConfiguration requestConfiguration2 = mobileAdsInstance2.f;
                mobileAdsInstance2.f = requestConfiguration;
                if (mobileAdsInstance2.c != null) {
                    Objects.requireNonNull(requestConfiguration2);
                }
            }

            AdManager.initialized = 0L < System.currentTimeMillis();

            // Registers each Ads entry by unit name. timeout is in seconds and becomes
            // milliseconds, so "5" gives 5000; a missing or non-numeric value keeps 8000. status
            // "1" enables the unit. An exception skips only the rest of that entry, so a unit
            // without status is registered with a timeout but no status or group.
            for (HashMap<String, String> adUnit : config.database.listEntries("Ads")) {
                try {
                    AdRegistry.register(adUnit.get("unit_name"), adUnit.get("unit_id"));
                    int timeoutMs = 8000;
                    try {
                        timeoutMs = Integer.parseInt(adUnit.get("timeout")) * 1000;
                    } catch (Exception ignored) {
                    }
                    AdRegistry.timeouts.put(adUnit.get("unit_name"), timeoutMs);
                    AdRegistry.statuses.put(adUnit.get("unit_name"), adUnit.get("status").equals("1"));
                    AdRegistry.groups.put(adUnit.get("unit_name"), adUnit.get("group"));
                } catch (Exception ignored) {
                }
            }

            // This runnable is posted only without a connected session; the splash activity's
            // runnable below is always posted.
            if (!App.isSessionConnected()) {
                splashActivity.runOnUiThread(new ActivityRunnable(this));
            }
        }

        splashActivity.runOnUiThread(new ActivityRunnable(splashActivity));

        // Register device for push notifications
        try {
            // The pushy pref is a ';'-list compared against the lowercased country code; on the
            // first match the device registers and subscribes to "main_" plus that code, so
            // "de;fr" with code "FR" subscribes to main_fr. Rules are not lowercased, so "FR" in
            // the list never matches.
            String pushyList = Prefs.get("pushy");
            String[] pushyRules = pushyList.split(";");
            for (String pushyRule : pushyRules) {
                if (locationInfo.countryCode.toLowerCase().equals(pushyRule)) {
                    Pushy.register(context);
                    Pushy.subscribe("main_" + locationInfo.countryCode.toLowerCase(), context);
                    break;
                }
            }
        } catch (PushyException e) {
            e.printStackTrace();
        }

        // A session is built only when none exists and the group type is "2"; with reset true and
        // an existing session, the old one is kept and onReady still runs. Without reset and with
        // a session, only onReady runs and the notification service is not started.
        if (reset || sessionManager == null) {
            if (sessionManager == null && groupType.equals("2")) {
                sessionManager = new VpnManager(this);
                // The server list takes the app's current servers and group; StradaHolder's static
                // context and callbacks are set before the new VpnStateManager is created from
                // that context.
                ServerListState serverList = new ServerListState(sessionManager.app, sessionManager);
                sessionManager.model = serverList;
                App appInstance = sessionManager.app;
                String group = appInstance.selectedGroup;
                serverList.servers = appInstance.servers;
                serverList.selectedGroup = group;

                Context serverListContext = serverList.context;
                ServiceCallbacks callbacks = new ServiceCallbacks(serverList);

                StradaHolder.context = serverListContext;
                StradaHolder.callbacks = callbacks;

                StradaSettings settings = new StradaSettings();
                // The dropped session's state manager hands no state on, or each state would reach
                // the new session twice.
                if (StradaHolder.stateManager != null) StradaHolder.stateManager.callback = null;
                StradaHolder.stateManager = new VpnStateManager(serverListContext, settings);

                // Both delayed tasks run on the main looper. The periodic task starts at once on
                // the session's rate Timer, repeats every 1000 ms and stops at clearSession.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(serverList), 1);
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(serverList), 1);
                sessionManager.rateTimer.scheduleAtFixedRate(new PeriodicTask(serverList), 0, 1000);

            }
            // Reached with no session when the group type is not "2"; ads and push were already
            // set up by then.
            if (sessionManager == null) return false;
            if (onReady != null) onReady.run();

        } else {
            if (onReady != null) onReady.run();
            return true;
        }

        // Only the build or reset path gets here; the notification service uses the type "99"
        // API's url and pid, the lowercased country code and "en".
        HashMap<String, String> notifApi = config.findApiByType("99");
        NotifService.startService(this, notifApi.get("url"), notifApi.get("pid"), locationInfo.countryCode.toLowerCase(), "en");

        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static helpers work from any later callback.
        instance = this;
        // Routes each process ON_START to onAppForegrounded.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up, seeds the receiver's static last network type with the current one
            // before registering; the null check prevents a second registration.
            NetworkChangeReceiver.lastNetworkType = NetworkUtils.getNetworkType(this);
            if (connectivityReceiver == null) {
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                connectivityReceiver = new NetworkChangeReceiver();
                registerReceiver(connectivityReceiver, intentFilter);
            }
        }
    }

    public ArrayList<SplitApp> installedApps = new ArrayList<>();
}
