package com.mirator.vpn.ui;

import android.view.View;

/**
 * Click handler bound to one FaqActivity; the field is final.
 */
public class ContactClickListener implements View.OnClickListener {
    public final FaqActivity activity;

    @Override
    public native void onClick(View view);

    public ContactClickListener(FaqActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
