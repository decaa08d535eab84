package com.mirator.vpn.ui;

/**
 * Star selection callback; onStarSelected receives the selected star count.
 */
public class ReportCallback implements RatingHelper.StarSelectedListener {
    public final ReportActivity activity;

    @Override
    public void onStarSelected(int stars) {
        activity.stars = stars;
    }

    public ReportCallback(ReportActivity activity) {
        this.activity = activity;
    }

}
