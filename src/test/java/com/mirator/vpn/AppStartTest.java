/*
 * Exercises the application's start against a local server. initializeApp loads the config
 * database, resolves location and group, writes settings into Prefs and builds the session
 * manager, or fails without one when the database is down. setUp starts the server before each
 * test. tearDown restores the server switches and the update prefs, so a test that changes the
 * database state, forced update or patch does not carry into the next. Other tests check group
 * choice and DocuDB path lookups on databases parsed straight from JSON.
 */
package com.mirator.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.JsonParser;
import com.mirator.vpn.backend.DocuDB;
import com.mirator.vpn.backend.MyDB;
import com.mirator.vpn.notif.NotifService;
import com.mirator.vpn.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.util.GeoLookup;

import localserver.LocalServer;
import prefs.Prefs;
import vpnmodel.ServerListState;

/** The start's back end: App against the local server, and the database rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    App app;

    @Before
    public void setUp() {
        LocalServer.start();
        // The Robolectric application is the App instance, so its fields can be read directly.
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Puts every server switch back to its default; the forced-update and patch tests change
        // them.
        LocalServer.setDatabaseUp(true);
        LocalServer.setForcedUpdate(null);
        LocalServer.setDatabasePatch(null);
        // The forced-update test writes both keys, and other tests expect updateForcedCode to be
        // empty after their start.
        Prefs.put("updateForcedCode", "");
        Prefs.put("updateVersionName", "");
    }

    SplashActivity splash() {
        // Only builds the activity without driving its lifecycle, so initializeApp gets a bare
        // instance to work with.
        return Robolectric.buildActivity(SplashActivity.class).get();
    }

    @Test
    public void appRegistersConnectivityReceiverAndLifecycleObserver() {
        assertNotNull(app.connectivityReceiver);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver == app.connectivityReceiver
                        && r.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE")));
        // Removing app lowers the observer count by exactly one only if App registered itself with
        // the process lifecycle.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int count = registry.getObserverCount();
        registry.removeObserver(app);
        assertEquals(count - 1, registry.getObserverCount());
    }

    @Test
    public void initializeAppLoadsTheDatabaseAndBuildsTheSession() throws Exception {
        // A one-element array lets the lambda set a flag, because captured locals must be
        // effectively final.
        boolean[] ready = new boolean[1];
        // True means the start succeeded; the callback has already run by the time the call
        // returns, as the next line checks.
        assertTrue(app.initializeApp(app, splash(), false, () -> ready[0] = true));
        assertTrue(ready[0]);
        assertTrue(app.config.database.isInitialized());
        assertEquals("US", app.locationInfo.countryCode);
        assertEquals("free", app.selectedGroup);
        assertEquals("us;de", Prefs.get("pushy"));
        assertEquals("3", Prefs.getString("ratingDialogInterval"));
        assertNull(app.config.maintenanceDialog);
        assertEquals("", Prefs.get("updateForcedCode"));
        assertFalse(app.servers.isEmpty());
        // Server rows handed to the session carry no status key.
        for (HashMap<String, String> server : app.servers) assertFalse(server.containsKey("status"));
        assertNotNull(app.sessionManager);
        assertEquals("free", ((ServerListState) app.sessionManager.model).selectedGroup);
        assertEquals(app.servers, ((ServerListState) app.sessionManager.model).servers);
        // Runs the tasks posted to the main looper, then polls for up to five seconds until two
        // bitmaps are cached by background loads.
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 5000;
        while (app.config.bitmapCache.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(100);
        assertNotNull(app.config.bitmapCache.get("com.mirator.browser"));
        // A successful start also starts the notification service.
        Intent notif = shadowOf(app).getNextStartedService();
        assertEquals(NotifService.class.getName(), notif.getComponent().getClassName());
    }

    @Test
    public void databaseDownFailsTheStartWithoutSession() {
        LocalServer.setDatabaseUp(false);
        // On failure the callback may be null and no session is built.
        assertFalse(app.initializeApp(app, splash(), false, null));
        assertFalse(app.config.database.isInitialized());
        assertNull(app.sessionManager);
    }

    @Test
    public void forcedUpdateFromTheDatabaseReachesPrefs() {
        LocalServer.setForcedUpdate("99");
        // A forced update makes the start return false even with a null splash.
        assertFalse(app.initializeApp(app, null, false, null));
        assertEquals("99", Prefs.getString("updateForcedCode"));
        // The version name is not in the patch, so it comes from the database the server serves.
        assertEquals("1.0.4", Prefs.getString("updateVersionName"));
    }

    @Test
    public void locationWithoutApiComesFromTheScrapedAddressAndBundledDatabases() throws Exception {
        // With an empty settings map the lookup has no API to ask, so it falls back to the scraped
        // address and bundled databases.
        GeoLookup geo = new GeoLookup(app, new HashMap<String, String>(), null);
        geo.lookup();
        // Polls the finished flag every 100 ms for at most 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!geo.finished.get() && System.currentTimeMillis() < end) Thread.sleep(100);
        assertEquals("127.0.0.1", geo.ip);
        assertEquals("US", geo.countryCode);
        assertEquals("United States", geo.countryName);
        assertEquals("Loopback Networks", geo.organization);
    }

    static DocuDB db(String json) {
        // Setting root directly skips any fetch, so the empty URL is never used.
        DocuDB db = new DocuDB("");
        db.root = JsonParser.parseString(json).getAsJsonObject();
        return db;
    }

    @Test
    public void groupChoiceFallsBackFromIspToCountryToDefault() {
        app.config.database = db("{Providers:[{country:'US',isp:'Loopback',group:'a'},"
                + "{country:'us',isp:'',group:'b'},{country:'default',isp:'',group:'c'}]}");
        // The record's isp must contain the location's organization, in any case.
        assertEquals("a", app.findGroup("US", "loopback"));
        // "Loopback Networks" is not contained in "Loopback", so this gives "" instead of falling
        // back to the country-only record "b".
        assertEquals("", app.findGroup("US", "Loopback Networks"));
        // With no organization, the first US record matches, which is "a".
        assertEquals("a", app.findGroup("US", ""));
        // An unknown country gives "" here; only an explicit "default" country, on the next line,
        // reaches record "c".
        assertEquals("", app.findGroup("FR", ""));
        assertEquals("c", app.findGroup("default", ""));
        // A record with no isp key still matches on country alone.
        app.config.database = db("{Providers:[{country:'US',group:'b'}]}");
        assertEquals("b", app.findGroup("US", ""));
    }

    @Test
    public void maintenanceDialogOfTheGroupAndUpdateKeysNeedCodeAndVersion() {
        // The patched location makes the group "eu". Dialog groups are split on ';', so "europe"
        // does not match "eu". Of the two matches, "last" wins over "first". The forced code "7"
        // arrives with an empty version name.
        LocalServer.setDatabasePatch("{Location:{countryCode:'DE',country:'Germany',isp:'Other'},"
                + "Maintenance:{updateForcedCode:'7',updateVersionName:'',dialogs:["
                + "{groups:'x;eu',title:'first'},{groups:'europe',title:'no'},{groups:'eu',title:'last'}]}}");
        assertFalse(app.initializeApp(app, null, false, null));
        assertEquals("eu", app.selectedGroup);
        assertEquals("last", app.config.maintenanceDialog.get("title"));
        // With an empty version name the forced code is not stored, so the key stays empty.
        assertEquals("", Prefs.get("updateForcedCode"));
    }

    @Test
    public void docuDbLookups() {
        DocuDB db = db("{a:{b:{c:'1',n:{x:1},l:[1]},rows:[{k:'v',n:2}]},top:'t'}");
        assertEquals("1", db.getValue("a/b/c"));
        // A missing key anywhere along the path gives "" rather than null.
        assertEquals("", db.getValue("a/missing/c"));
        assertEquals("t", db.getValue("top"));
        // A missing middle key is skipped: the rows are still found on the node above.
        assertEquals("v", db.listEntries("a/missing/rows").get(0).get("k"));
        // Numeric values come back as strings.
        assertEquals("2", db.listEntries("a/rows").get(0).get("n"));
        assertTrue(db.listEntries("a/nothing").isEmpty());
        HashMap<String, String> b = db.getEntries("a/b");
        // Only primitive children are returned: the object n and the array l are left out, so just
        // c remains.
        assertEquals(1, b.size());
        assertEquals("1", b.get("c"));
        assertTrue(db.getEntries("a/missing").isEmpty());
        // A DocuDB that has not loaded a root reports itself uninitialized.
        assertFalse(new DocuDB("").isInitialized());
        // An unloaded MyDB gives an empty map and an empty string instead of failing.
        assertTrue(new MyDB("").getEntries("a").isEmpty());
        assertEquals("", new MyDB("").getValue("a/b"));
    }
}
