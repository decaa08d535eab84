package com.mirator.vpn.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.panel.AppEntry;

/**
 * Adapter over AppEntry items. getView and a are native and resolve through the library loaded on
 * class initialisation.
 */
public class RatingAdapter extends ArrayAdapter<AppEntry> {
    public native void a(AppEntry app);
    public RatingListener listener = null;

    public static final int DEFAULT_RESOURCE_ID = 0;

    static {
        System.loadLibrary("rivers");
    }

    public static interface RatingListener {
    }

    public RatingAdapter(Context context, ArrayList<AppEntry> appList) {
        // The resource id 0 is handed to ArrayAdapter, but row views come from the native getView
        // override rather than from this id.
        super(context, DEFAULT_RESOURCE_ID, appList);
    }

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);
}
