/*
 * Exercises the notification service against the local server's notification API. start() launches
 * the service the way App does, runs one start command, and waits through settle(), which pumps
 * the main looper while the poll works in the background. posted() picks out the notifications on
 * one channel. The tests cover the promo and push messages after a full app start, per-id
 * deduplication with key and location filtering, starting on boot, and the ongoing status
 * notification.
 */
package com.mirator.vpn.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.AppRun;
import localserver.LocalServer;
import localserver.NotifApi;
import me.pushy.sdk.Pushy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotifTest {
    /**
     * Base address of the local server's notification API.
     */
    static final String API = "http://127.0.0.1:18080/api/";
    Application app;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the service as App does, runs it, and waits for the poll's notifications to settle. */
    ServiceController<NotifService> start(String key, String loc) throws Exception {
        // Under Robolectric, startService only records the intent. buildService with that intent,
        // followed by create and startCommand, is what actually runs the service.
        NotifService.startService(app, API, key, loc, "en");
        ServiceController<NotifService> service = Robolectric.buildService(NotifService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        settle();
        return service;
    }

    void settle() throws Exception {
        // Forty rounds of 50 ms, about two seconds, idling the looper each round so work posted
        // from background threads reaches the notification manager. The final idle catches work
        // posted during the last sleep.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<Notification> posted(String channel) {
        List<Notification> found = new ArrayList<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (channel.equals(n.getChannelId())) found.add(n);
        }
        return found;
    }

    @Test
    public void afterTheStartThePromoShowsAndPushMessagesBecomeNotifications() throws Exception {
        AppRun run = new AppRun();
        try {
            // commit writes synchronously, so the flag is set before the run starts.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("privacy_accepted", true).commit();
            run.start();
            assertTrue(run.waitUntil(() -> posted(NotifService.CHANNEL_PUSHNOTI).size() > 0, 30000));
            // Waits one more second to make sure the promo is not posted a second time.
            run.step("wait 1000");
            List<Notification> promos = posted(NotifService.CHANNEL_PUSHNOTI);
            assertEquals(1, promos.size());
            Notification promo = promos.get(0);
            assertEquals("Secure your browsing", promo.extras.getString(Notification.EXTRA_TITLE));
            assertNotNull(promo.extras.get(Notification.EXTRA_PICTURE));
            Intent tap = shadowOf(promo.contentIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, tap.getAction());
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.mirator.pro"), tap.getData());

            // The location "us" becomes the subscribed topic "main_us".
            assertTrue(Pushy.subscribedTopics.contains("main_us"));
            Pushy.deliver(app, Map.of("title", "New servers", "message", "Tokyo is online", "link", "https://www.bing.com/"));
            assertTrue(run.waitUntil(() -> posted(NotifService.CHANNEL_PUSHNOTI).size() == 2, 10000));
            // The push is whichever notification on the channel is not the promo.
            Notification push = posted(NotifService.CHANNEL_PUSHNOTI).stream().filter(n -> n != promo).findFirst().get();
            assertEquals("New servers", push.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(Uri.parse("https://www.bing.com/"), shadowOf(push.contentIntent).getSavedIntent().getData());
        } finally {
            run.end();
        }
    }

    @Test
    public void eachIdShowsOnceExpiredAndWrongKeyShowNothing() throws Exception {
        // A wrong key gets nothing back from the API, so nothing is posted.
        start("wrong-key", "us");
        assertEquals(0, posted(NotifService.CHANNEL_PUSHNOTI).size());

        // The "fr" service is kept so it can be started again below.
        ServiceController<NotifService> service = start(NotifApi.KEY, "fr");
        // Starting again with "us" does not repeat the promo: each id is posted once, across
        // locations and starts.
        start(NotifApi.KEY, "us");
        List<String> titles = new ArrayList<>();
        for (Notification n : posted(NotifService.CHANNEL_PUSHNOTI)) titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        titles.sort(null);
        // 103 has expired, 102 is for another location, 104 for another app
        assertEquals(List.of("New servers in Paris", "Secure your browsing"), titles);

        app.getSystemService(NotificationManager.class).cancelAll();
        // A second start command on the same service posts nothing, even though all notifications
        // were cancelled, because these ids were already shown.
        service.startCommand(0, 2);
        settle();
        assertEquals(0, posted(NotifService.CHANNEL_PUSHNOTI).size());
    }

    @Test
    public void bootStartsTheService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NotifService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void statusNotificationShowsElapsedTimeAndRates() {
        // true is passed for the connected state, followed by an empty string, the elapsed time
        // and the two rates.
        NotifService.updateForeNotification(app, true, "", "00 : 01 : 05", "1.5Mbs", "0.2Mbs");
        Notification status = posted(NotifService.CHANNEL_ID).get(0);
        assertEquals("Connected", status.extras.getString(Notification.EXTRA_TITLE));
        String text = status.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("00 : 01 : 05") && text.contains("1.5Mbs") && text.contains("0.2Mbs"));
        // The status notification is ongoing, so it cannot be swiped away.
        assertTrue((status.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
