package com.mirator.vpn.ui;

import android.view.View;

public class SplitTunnelSaveListener implements View.OnClickListener {

    public final SplitTunnelActivity activity;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Keeps the activity reference for the native click handler.
     */
    public SplitTunnelSaveListener(final SplitTunnelActivity ruleActivity) {
        activity = ruleActivity;
    }

    @Override
    public native void onClick(final View v);
}
