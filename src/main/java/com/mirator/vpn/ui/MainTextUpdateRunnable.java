package com.mirator.vpn.ui;

import android.widget.TextView;

public class MainTextUpdateRunnable implements Runnable {

    public final MainActivityTaskRunnable task;
    public final TextView textView;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Stores the parent runnable and target view as given; neither is checked for null.
     */
    public MainTextUpdateRunnable(final MainActivityTaskRunnable parent,
                           final TextView targetView) {
        task = parent;
        textView = targetView;
    }

    @Override
    public native void run();
}
