package com.mirator.vpn.thirdparty;

import app.config.ConfigStrings;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.mirator.vpn.R;
import com.mirator.vpn.notif.NotifService;
import com.mirator.vpn.ui.SplashActivity;

import java.io.InputStream;
import java.net.URL;

/**
 * Receives the push messages Pushy delivers (action "pushy.me") and shows each as a notification.
 * The message's data: title, message, bigText, link, ticker and image (the large icon's url).
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FetchTask task = new FetchTask(context);
        if (intent.hasExtra("title")) task.title = intent.getStringExtra("title");
        if (intent.hasExtra("message")) task.message = intent.getStringExtra("message");
        if (intent.hasExtra("bigText")) task.bigText = intent.getStringExtra("bigText");
        if (intent.hasExtra("link")) task.link = intent.getStringExtra("link");
        if (intent.hasExtra("ticker")) task.ticker = intent.getStringExtra("ticker");
        task.execute(intent.getStringExtra("image"));
    }

    /**
     * Inner, non-static task, so each instance also keeps its enclosing receiver alive alongside
     * the given Context.
     */
    public class FetchTask extends AsyncTask {
        public Context context;
        public String title;
        public String message;
        public String bigText;
        public String link;
        public String ticker;
        public String channel;
        public Bitmap largeIcon;
        public Bitmap smallIcon;

        public FetchTask(Context ctx) {
            // Every text field starts from the same config string. Both icons stay null until set
            // elsewhere.
            String defaultValue = ConfigStrings.get("11");
            title = defaultValue;
            message = defaultValue;
            bigText = defaultValue;
            link = defaultValue;
            ticker = defaultValue;
            channel = defaultValue;
            largeIcon = null;
            smallIcon = null;
            context = ctx;
        }

        /**
         * Fetches the large icon; null when the message has none or it cannot be had.
         */
        @Override
        public Object doInBackground(Object[] objArr) {
            String url = (String) objArr[0];
            if (url == null || url.isEmpty()) return null;
            try (InputStream in = new URL(url).openStream()) {
                largeIcon = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            return largeIcon;
        }

        /**
         * Shows the message; a tap opens its link, or the app when it has none.
         */
        @Override
        public void onPostExecute(Object bmp) {
            if (channel.isEmpty()) channel = NotifService.CHANNEL_PUSHNOTI;
            NotifService.createNotificationChanneldata(context);
            Intent tap = link.isEmpty() ? new Intent(context, SplashActivity.class) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            int id = (int) System.currentTimeMillis();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                    .setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(message)
                    .setTicker(ticker).setStyle(new NotificationCompat.BigTextStyle().bigText(bigText.isEmpty() ? message : bigText))
                    .setLargeIcon((Bitmap) bmp).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id, tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE));
            NotificationManagerCompat.from(context).notify(id, builder.build());
        }
    }

}
