/*
 * When run, has the splash open its next screen, MainActivity.
 */
package com.mirator.vpn.ui;

public class SplashNavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashNavigateRunnable(SplashActivity act) { activity = act; }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
