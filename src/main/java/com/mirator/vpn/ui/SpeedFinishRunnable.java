package com.mirator.vpn.ui;

public class SpeedFinishRunnable implements Runnable {
    public final SpeedTestTask task;
    /**
     * Keeps the task whose needle and start button go back to rest.
     */
    public SpeedFinishRunnable(final SpeedTestTask speedTestTask) { task = speedTestTask; }
    @Override
    public void run() {
        SpeedTestActivity.speedTestStep = 0;
        new SpeedRotateRunnable(task, 0, null).run();
        task.activity.startButton.setEnabled(true);
    }
}
