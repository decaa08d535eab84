package com.mirator.vpn.ui;

/**
 * Holds the RefreshTask and, through it, that task's MainActivity.
 */
public class RefreshRunnable implements Runnable {
    public final MainActivity.RefreshTask task;

    @Override
    public void run() {
        task.getActivity().showSelectedCountry();
    }

    public RefreshRunnable(MainActivity.RefreshTask task) {
        this.task = task;
    }

}
