package com.mirator.vpn.thirdparty;

import app.config.ConfigStrings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Broadcast receiver whose onReceive is native. The "rivers" library must already be loaded when a
 * broadcast arrives, which the static block below ensures.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public native void onReceive(Context context, Intent intent);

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

        static {
            System.loadLibrary("rivers");
        }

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

        @Override
        public native Object doInBackground(Object[] objArr);

        @Override
        public native void onPostExecute(Object bmp);
    }

    static {
        System.loadLibrary("rivers");
    }

}
