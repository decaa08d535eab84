/*
 * Marks a finished test: the status reads "Done" and the results layout hidden by
 * SpeedStartRunnable becomes visible.
 */
package com.mirator.vpn.ui;

import android.view.View;

public class SpeedUiUpdateRunnable implements Runnable {
    public final SpeedTestTask task;

    public SpeedUiUpdateRunnable(final SpeedTestTask speedTestTask) { task = speedTestTask; }
    @Override
    public void run() {
        task.statusView.setText("Done");
        task.activity.resultLayout.setVisibility(View.VISIBLE);
    }
}
