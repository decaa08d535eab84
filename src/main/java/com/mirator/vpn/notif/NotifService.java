package com.mirator.vpn.notif;

import app.config.ConfigStrings;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification service whose behaviour lives in native methods of the rivers library. The Java
 * side only declares the state and signatures those methods use.
 */
public class NotifService extends Service {

    public final static String CHANNEL_ID = "";
    public final static String CHANNEL_PUSHNOTI = "";

    static {
        // Repeated loads of the same library from the nested classes below do nothing extra, so
        // each class can safely load it in its own static block.
        System.loadLibrary("rivers");
    }

    private NotificationManagerCompat notificationManager;

    public native static void startService(Context context);

    public native static void startService(Context context, String title, String Msg, String installUrl, String notifyid);

    public native static void refresh();

    private native void NotificationMsg();


    public Bitmap bitmap = null;
    public NotificationManager manager;

    /**
     * Static and not volatile: one value is shared by all instances, with no cross-thread
     * visibility guarantee.
     */
    public static boolean isServiceRunning = false;
    private String TAG = ConfigStrings.get("81");

    public String key;
    /**
     * Chained assignment, so key and url both hold the config value for "11" after construction.
     */
    public String url = key = ConfigStrings.get("11");

    public native static void updateForeNotification(final Context context, boolean isNeedSticky, String expiry, String msg, String installUrl, String image_url);

    public native static void updateForeNotification2(final Context context, String expiry, String msg, int srv_empty);

    public native static void updateForeNotification(final Context context, final android.app.Service service, boolean isNeedSticky, String expiry, boolean lightSpeed, String msg, String title, String install_url);

    /**
     * Static, so all service instances share the same text.
     */
    private static String currentText = "";

    private native String gettime();

    private native void createnotificationinit();

    private native void createNotificationChanneldata(NotifService notifService);

    private native String getUtctimezone();

    private native String formatTime(int h, int min, int sec);

    @Override
    public native IBinder onBind(Intent intent);

    @Override
    public native void onCreate();

    @Override
    public native int onStartCommand(Intent intent, int flags, int startId);

    public native void createNotificationChannel();

    @Override
    public native void onDestroy();

    /**
     * A public no-argument constructor lets the system instantiate this receiver itself.
     */
    public static class NotifButtonListener extends BroadcastReceiver {
        static {
            System.loadLibrary("rivers");
        }

        public NotifButtonListener() {
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    }

    public static class NotifAutoStart extends BroadcastReceiver {
        static {
            System.loadLibrary("rivers");
        }

        public NotifAutoStart() {
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    }

    public native void dataalertnotification(String title, String msg, String installurl, Bitmap bitmap, int id, String lang, String loc, String time_stamp, String notifyid);

    public static boolean notifStarted = false;

    /**
     * Inner class, so each task keeps a reference to the NotifService that created it.
     */
    public class GetImageFromUrl extends AsyncTask {
        static {
            System.loadLibrary("rivers");
        }

        public String title;
        public String msg;
        public String installurl;
        public String lang;
        public String loc;
        public String timeStamp;
        public String notifyid;
        /**
         * Stays 0 only until the constructor stores the caller's id.
         */
        public int id = 0;

        /**
         * Argument order differs from dataalertnotification. id and notifyid come before
         * time_stamp, loc and lang, so callers must follow this order.
         */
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

        /**
         * AsyncTask only calls the Object overloads. The typed overloads below are separate
         * methods and are reached only if called directly.
         */
        @Override
        public native Object doInBackground(Object[] params);

        public native Bitmap doInBackground(String... url);

        @Override
        public native void onPostExecute(Object result);

        public native void onPostExecute(Bitmap bitmap1);

    }
}
