/*
 * Runs on the UI thread to have the parent task's activity show its selected country again once a
 * status has been set.
 */
package com.mirator.vpn.ui;

public class MainRefreshRunnable implements Runnable {

    public final MainActivityTaskRunnable task;

    public MainRefreshRunnable(final MainActivityTaskRunnable parent) {
        task = parent;
    }

    @Override
    public void run() {
        task.activity.showSelectedCountry();
    }
}
