package com.mirator.vpn.ui;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Every field is final and set once, in the constructor.
 */
public class ServerRowBinder implements RatingHelper.StarSelectedListener {

    public final RatingDialog owner;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final ImageView iconView;
    public final ArrayList items;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * The list is kept by reference, not copied, so changes made through other references to it
     * show here.
     */
    public ServerRowBinder(RatingDialog dlg, TextView title, TextView subtitle, TextView status,
                           ImageView icon, ArrayList rowItems) {
        owner = dlg;
        titleView = title;
        subtitleView = subtitle;
        statusView = status;
        iconView = icon;
        items = rowItems;
    }

    @Override
    public native void a(int rating);
}
