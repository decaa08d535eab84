package com.mirator.vpn.ui;

/**
 * Star selection callback; a receives the selected star count.
 */
public class ReportCallback implements RatingView.StarSelectedListener {
    public final ReportActivity activity;

    @Override
    public native void a(int stars);

    public ReportCallback(ReportActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
