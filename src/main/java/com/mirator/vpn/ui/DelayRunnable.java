package com.mirator.vpn.ui;

/**
 * All four values are final, so every run sees the same activity, delay, step and action.
 */
public class DelayRunnable implements Runnable {
    public final MainActivity activity;
    public final int delay;
    public final int step;
    public final Runnable action;

    @Override
    public void run() {
        if (!activity.isDestroyed()) action.run();
    }

    public DelayRunnable(MainActivity activity, int delay, int step, Runnable action) {
        this.activity = activity;
        this.delay = delay;
        this.step = step;
        this.action = action;
    }

}
