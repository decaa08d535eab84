/*
 * Resets the speed-test screen at the start of a run. It sets step 1, disables the start button,
 * and puts default texts in the views.
 */
package com.mirator.vpn.ui;

import android.view.View;

public class SpeedStartRunnable implements Runnable {
    public final SpeedTestTask task;

    /**
     * Keeps the task reference for run.
     */
    public SpeedStartRunnable(final SpeedTestTask speedTestTask) { task = speedTestTask; }
    @Override
    public void run() {
        SpeedTestActivity activity = task.activity;
        SpeedTestActivity.speedTestStep = 1;
        // The button stays off until SpeedFinishRunnable enables it again, so a second run cannot
        // start meanwhile.
        activity.startButton.setEnabled(false);
        task.statusView.setText("Selecting server...");
        task.speedValueView.setText("0");
        task.speedUnitView.setText("bps");
        task.pingView.setText("--");
        task.summaryView.setText("");
        // The results stay hidden until SpeedUiUpdateRunnable shows them.
        activity.resultLayout.setVisibility(View.INVISIBLE);
        task.needleView.clearAnimation();
        // Clearing the animation and zeroing the shared angle make the first rotation start from
        // 0.
        SpeedTestActivity.needleAngle = 0;
        activity.speedChart.chartData.clear();
        activity.speedChart.chart.notifyDataSetChanged();
    }
}
