/*
 * Runs once the ping has answered. It shows the latency in milliseconds and moves the screen to
 * the download phase.
 */
package com.mirator.vpn.ui;

import ping.PingTest;

public class SpeedProgressRunnable implements Runnable {
    public final SpeedTestTask task;
    public final PingTest ping;

    public SpeedProgressRunnable(final SpeedTestTask speedTestTask, final PingTest pingTest) {
        task = speedTestTask;
        ping = pingTest;
    }
    @Override
    public void run() {
        // Step 3 is download. An arrow at 0 degrees stands for download, and SpeedHistoryRunnable
        // turns it to 180 for upload.
        SpeedTestActivity.speedTestStep = 3;
        task.pingView.setText(ping.latency + " ms");
        task.statusView.setText("Download...");
        task.arrowView.setRotation(0);
    }
}
