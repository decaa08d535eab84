package com.mirator.vpn.ui;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import speedtest.SpeedSample;

public class SpeedRotateRunnable implements Runnable {
    public final SpeedTestTask task;
    public final double speed;
    public final SpeedSample sample;

    /**
     * The argument named angle is stored in the field named speed, not in a field called angle.
     */
    public SpeedRotateRunnable(final SpeedTestTask speedTestTask, final double angle, final SpeedSample speedSample) {
        task = speedTestTask;
        speed = angle;
        sample = speedSample;
    }
    @Override
    public void run() {
        task.needleAnimation = new RotateAnimation(SpeedTestActivity.spinnerLayout, (float) speed,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        task.needleAnimation.setDuration(100);
        task.needleAnimation.setFillAfter(true);
        task.needleView.startAnimation(task.needleAnimation);
        SpeedTestActivity.spinnerLayout = (int) speed;
    }
}
