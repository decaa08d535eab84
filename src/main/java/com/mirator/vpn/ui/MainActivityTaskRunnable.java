/*
 * Passes a status code and VPN-connected flag to MainActivity.setStatus, then has the UI thread
 * refresh the selected country through MainRefreshRunnable.
 */
package com.mirator.vpn.ui;

public class MainActivityTaskRunnable implements Runnable {

    public final MainActivity activity;
    public final int status;
    public final boolean vpnConnected;

    /**
     * status and vpnConnected are fixed at construction, so other values need a new runnable.
     */
    public MainActivityTaskRunnable(final MainActivity mainActivity,
                                       final int statusCode,
                                       final boolean connected) {
        activity = mainActivity;
        status = statusCode;
        vpnConnected = connected;
    }

    @Override
    public void run() {
        MainActivity.setStatus(activity, status, vpnConnected);
        // runOnUiThread runs the refresh at once when already on the UI thread and posts it there
        // otherwise.
        activity.runOnUiThread(new MainRefreshRunnable(this));
    }
}
