/*
 * Runs one speed test on a worker thread with the activity's runner. It picks a server, pings it,
 * then measures download and upload in turn. Every screen change is posted through runOnUiThread,
 * and the posted runnables run in the order they were posted. A failed server pick, a missing ping
 * answer or an IOException ends the run through cancel. A successful run ends with the summary,
 * the Done state and the reset.
 */
package com.mirator.vpn.ui;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ping.PingTest;
import speedtest.SpeedResult;
import speedtest.SpeedSample;
import speedtest.SpeedTestRunner;

/**
 * Holds the gauge and text views for one test run. Its run method, on a worker thread, goes
 * through server, ping, download and upload and posts each step to the UI thread.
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
     * Replaced by each SpeedRotateRunnable with the animation it starts.
     */
    public RotateAnimation needleAnimation;

    // Step counter
    public int tickCount = 0;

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
        tickCount = 0;
    }

    @Override
    public void run() {
        // Created in the activity's onResume, so it is null if the task runs before then.
        SpeedTestRunner runner = activity.speedTestRunner;
        activity.runOnUiThread(new SpeedStartRunnable(this));
        // A copy, so the UI thread reads a snapshot rather than the runner's own list.
        activity.runOnUiThread(new SpeedListRunnable(this, new ArrayList<>(runner.servers)));
        SpeedResult server = runner.pickServer();
        // pickServer reports failure through the result's error field rather than by throwing.
        if (server.error != null) {
            cancel(server);
            return;
        }
        activity.runOnUiThread(new SpeedServerRunnable(this, server));
        List<SpeedSample> results = new ArrayList<>();
        try {
            PingTest ping = new PingTest(SpeedTestRunner.hostOf(server.url), 5);
            ping.run();
            // A latency of 0 counts as no answer and is turned into an IOException, so it takes
            // the same cancel path as network errors.
            if (ping.latency == 0) throw new IOException("No ping answer");
            activity.runOnUiThread(new SpeedProgressRunnable(this, ping));
            // The loop relies on DOWNLOAD and UPLOAD being consecutive ints with DOWNLOAD first.
            for (int phase = SpeedSample.DOWNLOAD; phase <= SpeedSample.UPLOAD; phase++) {
                // The callback runs for each sample. It posts the value and chart update first,
                // then the needle turn for the sample's Mbps.
                List<SpeedSample> history = runner.measure(server, phase, sample -> {
                    tickCount++;
                    activity.runOnUiThread(new SpeedSampleRunnable(this, sample));
                    activity.runOnUiThread(new SpeedRotateRunnable(this, activity.speedToAngle(sample.mbps()), sample));
                });
                activity.runOnUiThread(new SpeedHistoryRunnable(this, history));
                // The last sample of each phase is its overall result. Results end up in
                // download-then-upload order for the summary.
                results.add(history.get(history.size() - 1));
            }
        } catch (IOException e) {
            // The failed result keeps the server's name, URL and latency and takes the exception
            // message as its error.
            cancel(new SpeedResult(server.name, server.url, server.latency, e.getMessage()));
            return;
        }
        // The summary is appended before "Done" shows the results, and the gauge and button are
        // reset last.
        activity.runOnUiThread(new SpeedResultPostRunnable(this, results));
        activity.runOnUiThread(new SpeedUiUpdateRunnable(this));
        activity.runOnUiThread(new SpeedFinishRunnable(this));
    }

    /**
     * Shows the error, then resets the needle, the step and the start button.
     */
    private void cancel(SpeedResult result) {
        activity.runOnUiThread(new SpeedCancelRunnable(this, result));
        activity.runOnUiThread(new SpeedFinishRunnable(this));
    }
}
