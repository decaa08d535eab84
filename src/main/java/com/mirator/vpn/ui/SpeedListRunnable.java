/*
 * Shows in the status text how many candidate servers there are while one is being picked.
 * SpeedTestTask passes a copy of the runner's list.
 */
package com.mirator.vpn.ui;

import java.util.List;

public class SpeedListRunnable implements Runnable {
    public final SpeedTestTask task;
    public final List list;

    /**
     * Keeps the task and the list of candidate servers.
     */
    public SpeedListRunnable(final SpeedTestTask task, final List returnedList) {
        this.task = task;
        list = returnedList;
    }
    @Override
    public void run() {
        // An empty list shows "(0)".
        task.statusView.setText("Selecting server... (" + list.size() + ")");
    }
}
