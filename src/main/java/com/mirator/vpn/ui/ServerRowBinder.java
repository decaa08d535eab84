package com.mirator.vpn.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.vpn.R;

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

    /**
     * Keeps the rating for the rate button and shows the smiley and texts for it (1..5).
     */
    @Override
    public void onStarSelected(int rating) {
        owner.ratingValue = rating;
        iconView.setImageResource((Integer) items.get(rating - 1));
        android.content.res.Resources res = iconView.getResources();
        subtitleView.setText(res.getStringArray(R.array.rating_titles)[rating - 1]);
        titleView.setText(res.getStringArray(R.array.rating_texts)[rating - 1]);
        statusView.setText(res.getStringArray(R.array.rating_hints)[rating - 1]);
    }
}
