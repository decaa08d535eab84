/*
 * The "later" button marks the splash's start-up checks as done, which SplashTimeoutRunnable
 * checks before showing its dialog.
 */
package com.mirator.vpn.ui;

import android.view.View;

public class SplashDialogLaterListener implements View.OnClickListener {
    public final SplashDelayRunnable delay;

    public SplashDialogLaterListener(SplashDelayRunnable runnable) { delay = runnable; }

    @Override
    public void onClick(View v) {
        ((SplashActivity) delay.activity).checksDone = true;
    }
}
