/*
 * Shows on the status text that the test failed, with the result's error message. SpeedTestTask
 * posts SpeedFinishRunnable right after it.
 */
package com.mirator.vpn.ui;

import speedtest.SpeedResult;

public class SpeedCancelRunnable implements Runnable {
    public final SpeedTestTask task;
    public final SpeedResult result;

    public SpeedCancelRunnable(final SpeedTestTask speedTestTask, final SpeedResult speedResult) {
        task = speedTestTask;
        result = speedResult;
    }
    @Override
    public void run() {
        task.statusView.setText("Failed: " + result.error);
    }
}
