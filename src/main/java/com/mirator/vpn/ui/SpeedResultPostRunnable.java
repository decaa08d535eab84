/*
 * Appends each phase's final rate to the summary text, which starts out holding the server name
 * set by SpeedServerRunnable.
 */
package com.mirator.vpn.ui;

import app.util.FormatUtils;
import speedtest.SpeedSample;

import java.util.List;

public class SpeedResultPostRunnable implements Runnable {
    public final SpeedTestTask task;
    public final List results;

    /**
     * Keeps the task and the result of each phase.
     */
    public SpeedResultPostRunnable(final SpeedTestTask task, final List returnedResults) {
        this.task = task;
        results = returnedResults;
    }
    @Override
    public void run() {
        StringBuilder summary = new StringBuilder(task.summaryView.getText());
        for (Object result : results) {
            FormatUtils.RateText text = FormatUtils.formatRate(((SpeedSample) result).rate);
            // Download starts a new line with a down arrow, and upload follows on the same line
            // after two spaces. With download then upload, the text reads: server name, newline,
            // down arrow with value and unit, then up arrow with value and unit.
            summary.append(((SpeedSample) result).phase == SpeedSample.DOWNLOAD ? "\n\u2193 " : "  \u2191 ").append(text.value).append(' ').append(text.unit);
        }
        task.summaryView.setText(summary);
    }
}
