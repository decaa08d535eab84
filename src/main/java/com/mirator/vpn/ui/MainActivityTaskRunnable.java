package com.mirator.vpn.ui;

public class MainActivityTaskRunnable implements Runnable {

    public final MainActivity activity;
    public final int index;
    public final boolean flag;

    /**
     * index and flag are fixed at construction, so other values need a new runnable.
     */
    public MainActivityTaskRunnable(final MainActivity mainActivity,
                                       final int idx,
                                       final boolean btnFlag) {
        activity = mainActivity;
        index = idx;
        flag = btnFlag;
    }

    @Override
    public void run() {
        MainActivity.setStatus(activity, index, flag);
        activity.runOnUiThread(new MainRefreshRunnable(this));
    }
}
