/*
 * Runs as a foreground service that keeps the VPN status notification up and, every hour, polls
 * the notification API for promo entries. onStartCommand puts up the foreground notification,
 * stores any url, key, loc and lang extras in the preferences, reloads them and polls once, while
 * onCreate schedules RefreshRunnable to repeat the poll on the main looper. NotificationMsg
 * enqueues a Retrofit call whose DatumCallback filters the entries and starts a GetImageFromUrl
 * task for each; that task fetches the image in the background and then posts the notification
 * through dataalertnotification. The static updateForeNotification and currentText let code
 * outside the service change the status notification, and the next foreground start reuses that
 * text.
 */
package com.mirator.vpn.notif;

import app.config.ConfigStrings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.mirator.vpn.App;
import com.mirator.vpn.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Foreground service: the VPN status notification, and the promo notifications polled from the
 * notification API (Api row of type 99).
 */
public class NotifService extends Service {

    public final static String CHANNEL_ID = "vpn_status";
    public final static String CHANNEL_PUSHNOTI = "push_notification";
    public static final int STATUS_NOTIFICATION_ID = 1;
    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms between polls.
     */
    public static final long REFRESH_INTERVAL_MS = 60 * 60 * 1000;

    private NotificationManagerCompat notificationManager;
    private Handler handler;
    /**
     * Empty until onStartCommand reads the stored values; DatumCallback compares each entry's lang
     * and loc to these ignoring case.
     */
    public String lang = "";
    public String loc = "";

    public static void startService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, NotifService.class));
    }

    /**
     * Starts the service with the notification API's base url and key, and the location and
     * language the notifications are for.
     */
    public static void startService(Context context, String url, String key, String loc, String lang) {
        // onStartCommand saves these extras under "notif.url", "notif.key", "notif.loc" and
        // "notif.lang", so later starts without extras keep using them.
        ContextCompat.startForegroundService(context, new Intent(context, NotifService.class)
                .putExtra("url", url).putExtra("key", key).putExtra("loc", loc).putExtra("lang", lang));
    }

    /**
     * Polls now: the service, started again, polls in onStartCommand.
     */
    public static void refresh() {
        // Uses the application instance, so no caller context is needed; startForegroundService on
        // a running service reaches onStartCommand again, which polls.
        startService(App.instance);
    }

    /**
     * Does nothing while url is null or empty; otherwise builds or reuses the Retrofit client for
     * url and sends key as the Authorization-key header, with lang, loc and the package name as
     * the app id.
     */
    void NotificationMsg() {
        if (url == null || url.isEmpty()) return;
        try {
            RetrofitClientInstance.getRetrofitInstance(url).create(RequestInterface.class)
                    .getnotifacation(key, lang, loc, getPackageName()).enqueue(new DatumCallback(this));
        } catch (RuntimeException e) {
            // A base url Retrofit's builder rejects throws here; the catch turns that into a log
            // line instead of ending the start.
            Log.w(TAG, "notification poll not started", e);
        }
    }


    public Bitmap bitmap = null;
    public NotificationManager manager;

    /**
     * Set in onCreate and cleared in onDestroy; RefreshRunnable stops rescheduling once it is
     * false.
     */
    public static boolean isServiceRunning = false;
    private String TAG = ConfigStrings.get("81");

    public String key;
    /**
     * The chained assignment sets key to the config value and then url to the same value;
     * onStartCommand replaces both with stored values when any exist.
     */
    public String url = key = ConfigStrings.get("11");

    /**
     * The VPN status notification: the status text ("" while connected), then the elapsed time and
     * the download and upload rates; ongoing while a connection is up. A tap opens the app.
     */
    public static void updateForeNotification(final Context context, boolean isNeedSticky, String status, String elapsed, String download, String upload) {
        // An empty status means connected and shows the connected string; the title is also kept
        // in currentText so a later foreground start shows it.
        currentText = status.isEmpty() ? context.getString(R.string.notif_connected) : status;
        // With an empty elapsed time the text line stays blank; otherwise the three values fill
        // the status format string.
        String text = elapsed.isEmpty() ? "" : context.getString(R.string.notif_status_text, elapsed, download, upload);
        NotificationManagerCompat.from(context).notify(STATUS_NOTIFICATION_ID, statusNotification(context, isNeedSticky, currentText, text));
    }

    private static Notification statusNotification(Context context, boolean ongoing, String title, String text) {
        // Creating the channel here too lets the static update work before the service's onCreate
        // has run; the platform allows creating an existing channel again.
        createChannel(context, CHANNEL_ID, R.string.notif_channel_status, NotificationManager.IMPORTANCE_LOW);
        // The tap goes as a broadcast to NotifButtonListener; request code 0 with the same intent
        // means all status notifications share one PendingIntent.
        Intent tap = new Intent(context, NotifButtonListener.class);
        return new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title).setContentText(text).setOngoing(ongoing).setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 0, tap, PendingIntent.FLAG_IMMUTABLE)).build();
    }

    /**
     * Channels exist only from Android O; below that the builder's channel id has no effect.
     */
    private static void createChannel(Context context, String id, int name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class)
                    .createNotificationChannel(new NotificationChannel(id, context.getString(name), importance));
        }
    }

    /**
     * Last status title shown; static, so it outlives a service instance and is empty until
     * updateForeNotification runs.
     */
    private static String currentText = "";

    /**
     * Now in the API's time format, "yyyy-MM-dd HH:mm:ss" (UTC), which orders as text.
     */
    String gettime() {
        // Taken in UTC so the result matches the API's times whatever the device's zone.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(getUtctimezone()));
        // Calendar.MONTH counts from 0, hence the + 1: a MONTH of 2 prints as "03"; the zero
        // padding to fixed widths makes text order follow time order, which the expiry check
        // relies on.
        return String.format(Locale.US, "%04d-%02d-%02d ", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
                + formatTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    private void createnotificationinit() {
        // Falls back to the app name until a status has been set.
        String title = currentText.isEmpty() ? getString(R.string.app_name) : currentText;
        // startForeground has to follow startForegroundService promptly, so onStartCommand does
        // this before anything else; this notification is not ongoing.
        startForeground(STATUS_NOTIFICATION_ID, statusNotification(this, false, title, ""));
    }

    /**
     * Channel for promo notifications at default importance, so they can alert, unlike the
     * low-importance status channel.
     */
    public static void createNotificationChanneldata(Context context) {
        createChannel(context, CHANNEL_PUSHNOTI, R.string.notif_channel_push, NotificationManager.IMPORTANCE_DEFAULT);
    }

    private String getUtctimezone() {
        return "UTC";
    }

    private String formatTime(int h, int min, int sec) {
        return String.format(Locale.US, "%02d:%02d:%02d", h, min, sec);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        createNotificationChanneldata(this);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager = NotificationManagerCompat.from(this);
        isServiceRunning = true;
        // The handler runs on the main looper; the first scheduled poll comes an hour after
        // creation, since onStartCommand already polls at start.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RefreshRunnable(this, handler), REFRESH_INTERVAL_MS);
    }

    /**
     * The values of the last start with extras are kept in the preferences, so a start after boot
     * polls the same API.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createnotificationinit();
        // Only extras actually present overwrite the stored values; a null intent, as a sticky
        // restart delivers, changes nothing.
        for (String name : new String[]{"url", "key", "loc", "lang"}) {
            if (intent != null && intent.hasExtra(name)) SharedPrefUtils.saveToPrefs(this, "notif." + name, intent.getStringExtra(name));
        }
        // Each stored value falls back to the current field; the default is a String, so
        // getFromPrefs reads a string.
        url = (String) SharedPrefUtils.getFromPrefs(this, "notif.url", url);
        key = (String) SharedPrefUtils.getFromPrefs(this, "notif.key", key);
        loc = (String) SharedPrefUtils.getFromPrefs(this, "notif.loc", loc);
        lang = (String) SharedPrefUtils.getFromPrefs(this, "notif.lang", lang);
        NotificationMsg();
        // Sticky, so the system recreates the service after it is killed, and the stored values
        // let that restart poll the same API.
        return START_STICKY;
    }

    public void createNotificationChannel() {
        createChannel(this, CHANNEL_ID, R.string.notif_channel_status, NotificationManager.IMPORTANCE_LOW);
    }

    @Override
    public void onDestroy() {
        isServiceRunning = false;
        // Removes the pending RefreshRunnable so no poll runs after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A public no-argument constructor lets the system instantiate this receiver itself.
     * A tap on the status notification opens the app's first screen.
     */
    public static class NotifButtonListener extends BroadcastReceiver {
        public NotifButtonListener() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ((App) context.getApplicationContext()).openFirstScreen();
        }
    }

    /**
     * Restarts the service after boot and ignores other actions; it starts without extras, so the
     * stored values drive the poll.
     */
    public static class NotifAutoStart extends BroadcastReceiver {
        public NotifAutoStart() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) startService(context);
        }
    }

    /**
     * A promo notification with its image; a tap opens its install url.
     */
    public void dataalertnotification(String title, String msg, String installurl, Bitmap bitmap, int id, String lang, String loc, String time_stamp, String notifyid) {
        this.bitmap = bitmap;
        // Request code id keeps the PendingIntents of different notifications apart, and
        // FLAG_UPDATE_CURRENT makes a repeated id take the new install url.
        PendingIntent tap = PendingIntent.getActivity(this, id, new Intent(Intent.ACTION_VIEW, Uri.parse(installurl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_PUSHNOTI)
                .setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(msg)
                .setAutoCancel(true).setContentIntent(tap);
        // Without an image the notification shows text only.
        if (bitmap != null) builder.setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        // Posting under the id's hash means an entry with the same id replaces its earlier
        // notification instead of adding one.
        notificationManager.notify(id, builder.build());
    }

    public static boolean notifStarted = false;

    /**
     * Raw AsyncTask: the typed doInBackground and onPostExecute are reached through the Object
     * overrides, which cast the parameter to String and the result to Bitmap; as an inner class it
     * posts through this service instance.
     */
    public class GetImageFromUrl extends AsyncTask {
        public String title;
        public String msg;
        public String installurl;
        public String lang;
        public String loc;
        public String timeStamp;
        public String notifyid;
        /**
         * Notification id, from the entry id's hashCode.
         */
        public int id = 0;

        public GetImageFromUrl(String title, String msg, String installurl, int id, String notifyid, String time_stamp, String loc, String lang) {
            this.title = title;
            this.msg = msg;
            this.id = id;
            this.installurl = installurl;
            this.loc = loc;
            this.lang = lang;
            this.notifyid = notifyid;
            this.timeStamp = time_stamp;

        }

        @Override
        public Object doInBackground(Object[] params) {
            // Only params[0], the image url, is used.
            return doInBackground((String) params[0]);
        }

        /**
         * The image, or null when it cannot be had (the notification then shows without it).
         */
        public Bitmap doInBackground(String... url) {
            // try-with-resources closes the stream; any exception, including a missing or
            // malformed url, yields null, and decodeStream also returns null for data it cannot
            // decode.
            try (InputStream in = new URL(url[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground, then posts the notification.
            onPostExecute((Bitmap) result);
        }

        public void onPostExecute(Bitmap bitmap1) {
            dataalertnotification(title, msg, installurl, bitmap1, id, lang, loc, timeStamp, notifyid);
        }

    }
}
