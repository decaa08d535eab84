/*
 * Listens for star selections in a rating dialog. It stores the chosen rating on the dialog and
 * shows the matching smiley icon, title, text and hint.
 */
package com.mirator.vpn.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.vpn.R;

import java.util.ArrayList;

public class ServerRowBinder implements RatingHelper.StarSelectedListener {

    public final RatingDialog owner;
    public final TextView rateTextView;
    public final TextView rateTitleView;
    public final TextView rateHintView;
    public final ImageView iconView;
    /**
     * Drawable resource ids boxed as Integer, one per rating, with index 0 for one star.
     */
    public final ArrayList smileyIds;

    public ServerRowBinder(RatingDialog dialog, TextView rateText, TextView rateTitle, TextView rateHint,
                           ImageView icon, ArrayList smileys) {
        owner = dialog;
        rateTextView = rateText;
        rateTitleView = rateTitle;
        rateHintView = rateHint;
        iconView = icon;
        smileyIds = smileys;
    }

    /**
     * Keeps the rating for the rate button and shows the smiley and texts for it (1..5).
     */
    @Override
    public void onStarSelected(int rating) {
        owner.ratingValue = rating;
        // Ratings are 1-based and the list and arrays are 0-based, so rating 3 picks
        // smileyIds.get(2) and index 2 of each string array. A rating outside the list's size
        // throws.
        iconView.setImageResource((Integer) smileyIds.get(rating - 1));
        // All three texts come from string arrays in the icon's resources, indexed the same way as
        // the smileys.
        android.content.res.Resources res = iconView.getResources();
        rateTitleView.setText(res.getStringArray(R.array.rating_titles)[rating - 1]);
        rateTextView.setText(res.getStringArray(R.array.rating_texts)[rating - 1]);
        rateHintView.setText(res.getStringArray(R.array.rating_hints)[rating - 1]);
    }
}
