package com.mirator.vpn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import base.BaseActivity;

public class ServersListActivity extends BaseActivity {
    public ListView serversList;
    public ListView favoritesList;

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onResume();

    /**
     * A new listener is created with each activity instance. Its own static block loads the
     * library before onClick can run.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        static {
            System.loadLibrary("rivers");
        }

        @Override
        public native void onClick(View view);
    };

    /**
     * Static helper taking the activity and a server string.
     */
    public static native void B(ServersListActivity activity, String server);
    static {
        System.loadLibrary("rivers");
    }

}
