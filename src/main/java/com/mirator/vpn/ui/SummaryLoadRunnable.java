/*
 * Builds the summary screen by running a SummaryLoader for the activity, either directly or after
 * the interstitial.
 */
package com.mirator.vpn.ui;

import app.panel.SummaryLoader;

public class SummaryLoadRunnable implements Runnable {
    public final SummaryActivity activity;

    public SummaryLoadRunnable(final SummaryActivity act) {
        activity = act;
    }
    @Override
    public void run() {
        new SummaryLoader(activity).run();
    }
}
