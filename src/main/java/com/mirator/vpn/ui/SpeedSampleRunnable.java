/*
 * Shows one live sample: its formatted rate goes into the value and unit views, and the rate is
 * added as a new chart entry.
 */
package com.mirator.vpn.ui;

import app.panel.ChartAnimRunnable;
import app.panel.ChartSetup;
import app.util.FormatUtils;

import speedtest.SpeedSample;

public class SpeedSampleRunnable implements Runnable {
    public final SpeedTestTask task;
    public final SpeedSample sample;

    public SpeedSampleRunnable(final SpeedTestTask speedTestTask, final SpeedSample speedSample) {
        task = speedTestTask;
        sample = speedSample;
    }
    @Override
    public void run() {
        FormatUtils.RateText text = FormatUtils.formatRate(sample.rate);
        // FormatUtils splits the rate into a number and a unit, so the two views are set
        // separately.
        task.speedValueView.setText(text.value);
        task.speedUnitView.setText(text.unit);
        ChartSetup chart = task.activity.speedChart;
        // kbit/s keeps the axis steps of ChartAnimRunnable within an int
        chart.chartData.addEntry((float) (sample.rate / 1000));
        // ChartAnimRunnable runs at once on this thread rather than being posted, so the chart is
        // updated along with the new entry.
        new ChartAnimRunnable(chart).run();
    }
}
