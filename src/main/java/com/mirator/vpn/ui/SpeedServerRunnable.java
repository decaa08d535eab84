/*
 * Runs once a server has been picked. It moves the screen to the ping step and starts the summary
 * with the server's name.
 */
package com.mirator.vpn.ui;

import speedtest.SpeedResult;

public class SpeedServerRunnable implements Runnable {
    public final SpeedTestTask task;
    public final SpeedResult result;

    public SpeedServerRunnable(final SpeedTestTask speedTestTask, final SpeedResult speedResult) {
        task = speedTestTask;
        result = speedResult;
    }
    @Override
    public void run() {
        SpeedTestActivity.speedTestStep = 2;
        task.statusView.setText("Ping...");
        // SpeedResultPostRunnable later appends the rates to this text.
        task.summaryView.setText(result.name);
    }
}
