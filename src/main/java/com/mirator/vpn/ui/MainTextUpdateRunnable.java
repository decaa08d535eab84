/*
 * Writes the text for a task's status code into a TextView.
 */
package com.mirator.vpn.ui;

import android.widget.TextView;

import com.mirator.vpn.R;

import states.StatusLevels;

public class MainTextUpdateRunnable implements Runnable {

    public final MainActivityTaskRunnable task;
    public final TextView textView;

    public MainTextUpdateRunnable(final MainActivityTaskRunnable parent,
                           final TextView targetView) {
        task = parent;
        textView = targetView;
    }

    /**
     * The status text of the task's status.
     */
    @Override
    public void run() {
        // StatusLevels.levelOf turns the status code into an index into the main_status string
        // array, so that array needs an entry for every level it can return, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        textView.setText(textView.getResources().getStringArray(R.array.main_status)[StatusLevels.levelOf(task.status)]);
    }
}
