package com.mirator.vpn.ui;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class SpeedFinishRunnable implements Runnable {
    public final SpeedTestTask task;
    /**
     * Keeps the task whose needle and start button go back to rest.
     */
    public SpeedFinishRunnable(final SpeedTestTask speedTestTask) { task = speedTestTask; }
    @Override
    public void run() {
        SpeedTestActivity.speedTestStep = 0;
        task.needleAnimation = new RotateAnimation(SpeedTestActivity.spinnerLayout, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        task.needleAnimation.setDuration(500);
        task.needleAnimation.setFillAfter(true);
        task.needleView.startAnimation(task.needleAnimation);
        SpeedTestActivity.spinnerLayout = 0;
        task.activity.startButton.setEnabled(true);
    }
}
