package com.mirator.vpn.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mirator.vpn.R;

import java.util.ArrayList;

import app.panel.ResourceUtils;
import app.panel.StarRatingClickListener;

/**
 * Wires the rating stars: the ids in starIds are looked up under rootView, each star
 * starts empty, and a tap on star i fills stars 0..i and reports i + 1.
 */
public class RatingHelper {
    public static void setupStars(Context context, View rootView, ArrayList starIds,
                                        StarSelectedListener starSelectedListener) {
        ArrayList<ImageView> stars = new ArrayList<>();
        for (Object id : starIds) {
            ImageView star = rootView.findViewById((Integer) id);
            star.setBackgroundResource(ResourceUtils.getThemeAttrResourceId(context, R.attr.star_empty));
            stars.add(star);
        }
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setOnClickListener(new StarRatingClickListener(i, context, stars, starSelectedListener));
        }
    }

    /**
     * Call back when star selected
     */
    public interface StarSelectedListener {
        void onStarSelected(int selectedStar);
    }
}
