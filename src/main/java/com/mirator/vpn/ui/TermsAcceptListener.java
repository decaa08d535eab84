package com.mirator.vpn.ui;

import android.view.View;

public class TermsAcceptListener implements View.OnClickListener {
    public final TermsActivity activity;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Holds a strong reference to the terms activity.
     */
    public TermsAcceptListener(final TermsActivity act) {
        activity = act;
    }
    @Override
    public native void onClick(final View v);
}
