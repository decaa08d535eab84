package com.mirator.vpn.ui;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the gauge and text views for one test run. Its run method is native, so no Java code here
 * drives them.
 */
public class SpeedTestTask implements Runnable {

    public final SpeedTestActivity activity;

    // UI references passed from constructor
    public final TextView speedValueView;
    public final TextView speedUnitView;
    public final ImageView needleView;
    public final TextView statusView;
    public final ImageView arrowView;
    public final TextView pingView;
    public final TextView summaryView;
    /**
     * This field is neither final nor set by the constructor, so it stays null until something
     * assigns it.
     */
    public RotateAnimation needleAnimation;

    // Step counter
    public int tickCount = 0;

    static {
        System.loadLibrary("rivers");
    }

    public SpeedTestTask(final SpeedTestActivity speedTestActivity,
                            final TextView valueView,
                            final TextView unitView,
                            final ImageView gaugeView,
                            final TextView statusText,
                            final ImageView arrowImageView,
                            final TextView pingTextView,
                            final TextView summaryTextView) {
        activity = speedTestActivity;
        speedValueView = valueView;
        speedUnitView = unitView;
        needleView = gaugeView;
        statusView = statusText;
        arrowView = arrowImageView;
        pingView = pingTextView;
        summaryView = summaryTextView;
        // Repeats the field initializer, so the count starts at zero either way.
        tickCount = 0;
    }

    @Override
    public native void run();
}
