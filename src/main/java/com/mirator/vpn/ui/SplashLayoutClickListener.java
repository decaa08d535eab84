package com.mirator.vpn.ui;

import android.view.View;
import android.widget.LinearLayout;

public class SplashLayoutClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final LinearLayout layout;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Keeps strong references to both the activity and the layout for as long as this listener
     * exists.
     */
    public SplashLayoutClickListener(SplashActivity act, LinearLayout lay) {
        activity = act;
        layout = lay;
    }

    @Override
    public native void onClick(View v);
}
