package com.mirator.vpn.ui;

import android.view.View;

public class SplashStartListener implements View.OnClickListener {
    public final SplashActivity activity;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Keeps a strong reference to the activity for the listener's lifetime.
     */
    public SplashStartListener(SplashActivity act) { activity = act; }

    @Override
    public native void onClick(View v);
}
