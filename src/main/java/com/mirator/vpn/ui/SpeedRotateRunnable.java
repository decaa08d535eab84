/*
 * Turns the gauge needle from the shared last angle to a new one with a short animation and stores
 * the new angle for the next turn.
 */
package com.mirator.vpn.ui;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import speedtest.SpeedSample;

public class SpeedRotateRunnable implements Runnable {
    public final SpeedTestTask task;
    public final double angle;
    public final SpeedSample sample;

    /**
     * The needle turns from the last angle to this one, both in degrees.
     */
    public SpeedRotateRunnable(final SpeedTestTask speedTestTask, final double degrees, final SpeedSample speedSample) {
        task = speedTestTask;
        angle = degrees;
        sample = speedSample;
    }
    @Override
    public void run() {
        // The pivot is the view's centre (0.5 relative to itself). The start is the static
        // needleAngle, so each animation picks up where the previous one stopped.
        task.needleAnimation = new RotateAnimation(SpeedTestActivity.needleAngle, (float) angle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        task.needleAnimation.setDuration(100);
        // fillAfter keeps the needle at the end angle after the 100 ms animation instead of
        // returning it to its start.
        task.needleAnimation.setFillAfter(true);
        task.needleView.startAnimation(task.needleAnimation);
        // needleAngle is an int, so fractions are dropped: 37.5 becomes 37 as the next start.
        SpeedTestActivity.needleAngle = (int) angle;
    }
}
