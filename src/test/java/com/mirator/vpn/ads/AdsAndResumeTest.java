/*
 * Drives the ad manager and the app's return to the foreground. setUp primes the static ad state
 * before each test: AdManager.state 3, an AdHelper provider, and three registered units marked
 * active. tearDown sets state back to 1 and drops the provider. The tests cover which screen a
 * return opens, that every show call returns false while its listener flow goes on, unit timeouts
 * and statuses read from the database, a restart at the splash during an ad, and a network change
 * rerunning the start.
 */
package com.mirator.vpn.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mirator.vpn.App;
import com.mirator.vpn.notif.NotifService;
import com.mirator.vpn.strada.vpn.VpnStateManager;
import com.mirator.vpn.ui.LoadingActivity;
import com.mirator.vpn.ui.MainActivity;
import com.mirator.vpn.ui.SplashActivity;
import com.mirator.vpn.ui.TestAds;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import adunits.AdRegistry;
import host.AppRun;
import localserver.LocalServer;
import prefs.Prefs;
import vpnconnection.NetworkChangeReceiver;
import vpnconnection.VpnManager;
import vpnmodel.AdsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsAndResumeTest {
    App app;
    /**
     * Records listener callbacks in arrival order so tests can compare the exact sequence.
     */
    final List<String> events = new ArrayList<>();
    final AdManager.AdEventListener listener = new AdManager.AdEventListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailed() { events.add("failed"); }
        public void onAdClosed() { events.add("closed"); }
    };

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // These flags are static and outlive a single test, so they are cleared here to keep an
        // earlier test's showing flags from steering the return.
        App.splashShowing = App.loadingShowing = App.mainShowing = App.adShowing = App.appOpenAdShowing = false;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("privacy_accepted", true).apply();
        AdManager.app = app;
        AdManager.state = 3;
        AdManager.adProvider = new AdHelper();
        // Each unit gets the id "unit-" plus its name and an active status. summary_inter and
        // resume_inter are not registered here.
        for (String unit : new String[]{"connect_local_inter", "resume_appopen", "bg_inter"}) {
            AdRegistry.register(unit, "unit-" + unit);
            AdRegistry.statuses.put(unit, true);
        }
    }

    @After
    public void tearDown() {
        AdManager.state = 1;
        AdManager.adProvider = null;
    }

    /** Comes back to the foreground as the process lifecycle does, and returns the screen App opens. */
    String foreground() throws Exception {
        app.onAppForegrounded();
        // Gives onAppForegrounded time to start its screen before the started activity is read.
        Thread.sleep(400);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void resumeWhileConnectedShowsTheReadyAdThenTheMainScreen() throws Exception {
        app.sessionManager = new VpnManager(app);
        app.sessionManager.state = AdsListener.AdEvent.CONNECTED;
        ((AdHelper) AdManager.adProvider).appOpenAds.put("resume_appopen", ReflectionHelpers.callConstructor(AppOpenAd.class));
        assertEquals(LoadingActivity.class.getName(), foreground());

        LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
        // LoadingActivity shows the ad and finishes at once. The ad is used up, the showing flag
        // is cleared, and MainActivity follows.
        assertTrue(loading.isFinishing());
        assertFalse(AdManager.isAppOpenReady("resume_appopen"));
        assertFalse(App.appOpenAdShowing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeRoutesByConnectionAndSession() throws Exception {
        app.sessionManager = new VpnManager(app);
        app.sessionManager.state = AdsListener.AdEvent.CONNECTED;
        // With no ready ad, connected and disconnected sessions both return to MainActivity; only
        // a missing session sends the user to the splash.
        assertEquals(MainActivity.class.getName(), foreground());
        app.sessionManager.state = AdsListener.AdEvent.DISCONNECTED;
        assertEquals(MainActivity.class.getName(), foreground());
        app.sessionManager = null;
        assertEquals(SplashActivity.class.getName(), foreground());
    }

    @Test
    public void everyAdCallReturnsAndItsFlowGoesOn() {
        Activity activity = Robolectric.setupActivity(TestAds.class);
        // Loads never succeed here, so every show returns false.
        assertFalse(AdManager.showInterstitial(activity, "connect_local_inter", listener));
        assertFalse(AdManager.showAppOpen(app, "resume_appopen", false, listener));
        // summary_inter is not registered, yet its caller still gets a failure callback.
        assertFalse(AdManager.showInterstitial(app, "summary_inter", false, listener));
        // Failure callbacks are posted to the main looper, so it is idled before events is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the 3-arg caller goes on by itself; the 4-arg ones hear of the failed load once each
        assertEquals(List.of("failed", "failed"), events);
        assertFalse(AdManager.isReady("connect_local_inter"));

        // The background ad activity, launched from the service, finishes as soon as it is set up.
        BgAdsActivity.launchFrom(Robolectric.setupService(NotifService.class));
        Intent bg = shadowOf(app).getNextStartedActivity();
        assertEquals(BgAdsActivity.class.getName(), bg.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(BgAdsActivity.class, bg).setup().get().isFinishing());
    }

    @Test
    public void adUnitsTakeTimeoutsAndStatusesFromTheConfig() throws Exception {
        LocalServer.setDatabasePatch("{\"Ads\":[{\"unit_name\":\"summary_inter\",\"unit_id\":\"u7\",\"timeout\":\"3\",\"status\":\"1\"},"
                + "{\"unit_name\":\"resume_inter\",\"unit_id\":\"u3\",\"timeout\":\"soon\",\"status\":\"0\"}]}");
        AppRun run = new AppRun();
        try {
            run.start();
            assertTrue(run.waitFor(MainActivity.class, 30000));
        } finally {
            LocalServer.setDatabasePatch(null);
            run.end();
        }
        // A timeout of "3" becomes 3000 ms. The non-numeric "soon" falls back to 8000. An unlisted
        // unit gives 0.
        assertEquals(2, AdManager.state);
        assertEquals(3000, AdRegistry.getTimeout("summary_inter"));
        assertEquals(8000, AdRegistry.getTimeout("resume_inter"));
        assertEquals(0, AdRegistry.getTimeout("never_listed"));
        // a unit with status 0 is never requested: its caller hears of the failure at once
        assertFalse(AdManager.showInterstitial(app, "resume_inter", false, listener));
        assertEquals(List.of("failed"), events);
    }

    /** A return during an ad restarts at the splash: the old session's timers and state receiver stop with it. */
    @Test
    public void aRestartAtTheSplashLeavesOneSessionListening() throws Exception {
        AppRun run = new AppRun();
        try {
            run.start();
            assertTrue(run.waitFor(MainActivity.class, 30000));
            // Keeps the first session so it can be compared with the one built after the restart.
            VpnManager old = app.sessionManager;
            // An ad marked as showing makes the return restart at the splash.
            App.adShowing = true;
            app.onAppForegrounded();
            assertTrue(run.waitFor(SplashActivity.class, 5000));
            App.adShowing = false;
            assertTrue(run.waitFor(MainActivity.class, 30000));
            assertTrue(app.sessionManager != old);
            // Timer.schedule throws IllegalStateException once the timer is cancelled, which shows
            // the old session's rate timer was stopped.
            assertThrows(IllegalStateException.class, () -> old.rateTimer.schedule(new TimerTask() {
                public void run() { }
            }, 1000));

            // A single Connected broadcast counted exactly once shows that only one session's
            // state receiver is still registered.
            VpnStateManager.send(app, VpnStateManager.ConnectionState.Connected);
            run.settle(java.time.Duration.ZERO);
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("connectedCount", 0));
        } finally {
            run.end();
        }
    }

    /** A network change while not connected runs the start again, which reads the database anew. */
    @Test
    public void aNetworkChangeRunsTheStartAgain() throws Exception {
        LocalServer.start();
        // networkProbe reaches Prefs only if the start reads the database again, so its value
        // shows the rerun happened.
        LocalServer.setDatabasePatch("{\"Settings\":{\"pushy\":\"\",\"networkProbe\":\"changed\"}}");
        try {
            app.locationResolved = true;
            NetworkChangeReceiver.lastNetworkType = -1;
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // Polls for at most about ten seconds (100 rounds of 100 ms) until the patched value
            // lands.
            for (int i = 0; i < 100 && !"changed".equals(Prefs.get("networkProbe")); i++) Thread.sleep(100);
            assertEquals("changed", Prefs.get("networkProbe"));
        } finally {
            LocalServer.setDatabasePatch(null);
        }
    }
}
