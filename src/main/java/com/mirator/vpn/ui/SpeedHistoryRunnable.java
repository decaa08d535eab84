/*
 * Runs when a download or upload phase ends. It puts the phase's final rate into that phase's
 * result view and, after download, switches the screen to upload.
 */
package com.mirator.vpn.ui;

import android.widget.TextView;

import com.mirator.vpn.R;

import app.util.FormatUtils;
import speedtest.SpeedSample;

import java.util.List;

public class SpeedHistoryRunnable implements Runnable {
    public final SpeedTestTask task;
    public final List history;

    /**
     * Keeps the task and the samples of one phase, the last one being the whole phase.
     */
    public SpeedHistoryRunnable(final SpeedTestTask task, final List returnedHistory) {
        this.task = task;
        history = returnedHistory;
    }
    @Override
    public void run() {
        // The last sample carries the rate for the whole phase, so an empty list would throw here.
        SpeedSample result = (SpeedSample) history.get(history.size() - 1);
        FormatUtils.RateText text = FormatUtils.formatRate(result.rate);
        SpeedTestActivity activity = task.activity;
        // After download, step 4 marks upload. The arrow turns to 180 degrees and the chart is
        // cleared, so upload samples start on an empty chart.
        if (result.phase == SpeedSample.DOWNLOAD) {
            ((TextView) activity.downloadLayout.findViewById(R.id.tvDownloadResult)).setText(text.value + " " + text.unit);
            SpeedTestActivity.speedTestStep = 4;
            task.statusView.setText("Upload...");
            task.arrowView.setRotation(180);
            activity.speedChart.chartData.clear();
            activity.speedChart.chart.notifyDataSetChanged();
        } else {
            ((TextView) activity.uploadLayout.findViewById(R.id.tvUploadResult)).setText(text.value + " " + text.unit);
        }
    }
}
