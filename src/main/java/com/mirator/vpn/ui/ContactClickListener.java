package com.mirator.vpn.ui;

import android.view.View;

import app.panel.UiUtils;

/**
 * Click handler bound to one FaqActivity; the field is final.
 */
public class ContactClickListener implements View.OnClickListener {
    public final FaqActivity activity;

    @Override
    public void onClick(View view) {
        UiUtils.startActivityReorder(activity, ContactUsActivity.class);
    }

    public ContactClickListener(FaqActivity activity) {
        this.activity = activity;
    }

}
