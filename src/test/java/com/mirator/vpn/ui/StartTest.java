/*
 * Starts the app from its launcher through AppRun and checks the splash flow and the main screen's
 * drawer. Most tests accept privacy beforehand in the default shared preferences so the splash
 * goes straight on, then wait for MainActivity or for a splash dialog. Other tests first change
 * outside conditions: the HTTPS proxy system properties to cut off the internet check, update
 * values in Prefs for a forced update, or the app config's maintenance dialog. The proxy
 * properties and the update values are reset afterwards. The last test checks the state-to-level
 * and state-to-animation mappings without the UI.
 */
package com.mirator.vpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.mirator.vpn.App;
import com.mirator.vpn.R;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.panel.UiUtils;
import host.AppRun;
import prefs.Prefs;
import states.StatusLevels;

/** The start and the main screen's drawer, through the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    final AppRun run = new AppRun();
    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        run.end();
    }

    /**
     * Uses commit() rather than apply() so the flag is written before the splash reads it.
     */
    void privacyAccepted() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("privacy_accepted", true).commit();
    }

    String text(int id) {
        return ((TextView) run.top().findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunAcceptsPrivacyThenShowsStatusAndLocation() throws Exception {
        run.start();
        // Without the flag, the privacy screen appears on the splash and nothing goes on until
        // Accept is tapped.
        assertTrue(run.waitUntil(() -> run.shown("privacyAcceptLayout"), 5000));
        assertTrue(run.top() instanceof SplashActivity);
        run.step("tap btnAccept");
        assertTrue(run.waitFor(MainActivity.class, 30000));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("privacy_accepted", false));
        assertEquals("Not connected", text(R.id.tvStatus));
        assertFalse(text(R.id.tvServerCountry).isEmpty());
    }

    @Test
    public void drawerOpensSwitchesThemeAndClearCacheRestartsAtSplash() throws Exception {
        privacyAccepted();
        run.start();
        assertTrue(run.waitFor(MainActivity.class, 30000));
        run.step("tap btnMenu");
        // Gives the drawer's opening animation time to finish before its state is checked.
        run.step("wait 500");
        assertTrue(((DrawerLayout) run.top().findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
        run.step("tap nav_theme");
        // The theme item switches the app to the light style.
        assertEquals(R.style.AppThemeLight, UiUtils.getThemeStyle(context));
        run.step("tap btnMenu");
        run.step("wait 500");
        run.step("tap nav_clear_cache");
        // Clearing the cache returns the app to the splash and drops the session manager.
        assertTrue(run.top() instanceof SplashActivity);
        assertNull(App.instance.sessionManager);
    }

    @Test
    public void noInternetShowsNetworkErrorAndRetryStartsAgain() throws Exception {
        privacyAccepted();
        // The previous values are kept so they can be put back, and either may be null when it was
        // never set.
        String host = System.getProperty("https.proxyHost");
        String port = System.getProperty("https.proxyPort");
        // The fixed sites of the internet check become unreachable.
        System.setProperty("https.proxyHost", "127.0.0.1");
        // Every HTTPS request now goes through port 1 on the local host, so the internet check
        // fails.
        System.setProperty("https.proxyPort", "1");
        try {
            run.start();
            assertTrue(run.waitUntil(() -> run.shown("btnRetry"), 40000));
            assertTrue(App.loadingShowing);
        } finally {
            // This runs in finally so a failed wait doesn't leave later tests without a network.
            // It also runs before Retry, so the retried check can succeed.
            restore("https.proxyHost", host);
            restore("https.proxyPort", port);
        }
        run.step("tap btnRetry");
        // Tapping Retry clears the loading flag right away.
        assertFalse(App.loadingShowing);
        assertTrue(run.waitFor(MainActivity.class, 30000));
    }

    static void restore(String key, String value) {
        // System.setProperty throws on a null value, so a property that was never set is cleared
        // instead.
        if (value == null) System.clearProperty(key); else System.setProperty(key, value);
    }

    @Test
    public void forcedUpdateShowsUpdateDialogWithoutLater() throws Exception {
        privacyAccepted();
        // The forced code, version name and download mirror make the splash offer an update, and a
        // forced one is expected to have no Later button.
        Prefs.put("updateForcedCode", "99");
        Prefs.put("updateVersionName", "9.9");
        Prefs.put("updateMirror1", "https://www.example.com/vpn.apk");
        try {
            run.start();
            assertTrue(run.waitUntil(() -> run.shown("btnUpdate"), 30000));
            assertFalse(run.shown("btnLater"));
            // After a second the splash is still on top, because the forced update holds back the
            // move to the main screen.
            run.step("wait 1000");
            Activity splash = run.top();
            assertTrue(splash instanceof SplashActivity);
            run.step("tap btnUpdate");
            // Tapping Update finishes the splash.
            assertTrue(splash.isFinishing());
        } finally {
            // These two values are cleared so later tests start without a pending update.
            Prefs.put("updateForcedCode", "");
            Prefs.put("updateVersionName", "");
        }
    }

    @Test
    public void maintenanceDialogHoldsTheSplashUntilCheckLater() throws Exception {
        privacyAccepted();
        run.start();
        assertTrue(run.waitFor(MainActivity.class, 30000));
        HashMap<String, String> maintenance = new HashMap<>();
        maintenance.put("title", "Maintenance");
        // A map with only a title is enough to make the next splash show the maintenance dialog.
        App.instance.config.maintenanceDialog = maintenance;
        // Launches a fresh splash on top of the running main screen.
        run.launch(new Intent(context, SplashActivity.class), null, -1);
        assertTrue(run.waitUntil(() -> run.shown("btnCheckLater"), 5000));
        run.step("wait 1000");
        assertTrue(run.top() instanceof SplashActivity);
        run.step("tap btnCheckLater");
        assertTrue(run.waitFor(MainActivity.class, 5000));
    }

    @Test
    public void statusLevelsPickTheAnimationOfEachState() {
        // State 8 maps to level 0, states 1 and 5 share level 1, state 2 gives level 2 and state 7
        // gives level 3.
        assertEquals(0, StatusLevels.levelOf(8));
        assertEquals(1, StatusLevels.levelOf(1));
        assertEquals(1, StatusLevels.levelOf(5));
        assertEquals(2, StatusLevels.levelOf(2));
        assertEquals(3, StatusLevels.levelOf(7));
        // With no theme preference stored, the dark animation is used.
        assertEquals(R.raw.connected_dark, UiUtils.getConnectionStatusAnimation(context, 2));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme", "light").commit();
        // Once "light" is stored, the state picks the light animation: 8 gives connect and 7 gives
        // disconnect.
        assertEquals(R.raw.connect_light, UiUtils.getConnectionStatusAnimation(context, 8));
        assertEquals(R.raw.disconnect_light, UiUtils.getConnectionStatusAnimation(context, 7));
    }
}
