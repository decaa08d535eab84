package com.mirator.vpn.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mirator.vpn.R;

import app.panel.NetworkErrorDialog;
import app.panel.UiUtils;
import prefs.Prefs;

public class SplashDelayRunnable implements Runnable {
    public final Activity activity;
    public final boolean forceUpdate;

    /**
     * forceUpdate is fixed at construction; later changes to update state are not seen.
     */
    public SplashDelayRunnable(Activity act, boolean forced) {
        activity = act;
        forceUpdate = forced;
    }

    /**
     * Shows the update dialog. Without update details the start-up failed with the network up:
     * the network-error dialog offers Retry.
     */
    @Override
    public void run() {
        String version = Prefs.getString("updateVersionName");
        if (version.equals("")) {
            new NetworkErrorDialog((SplashActivity) activity).run();
            return;
        }
        Dialog dialog = new Dialog(activity, UiUtils.getThemeStyle(activity));
        dialog.setContentView(R.layout.layout_update_dialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvUpdateTitle)).setText(activity.getString(R.string.update_title, version));
        ((TextView) dialog.findViewById(R.id.tvUpdateAbout)).setText(Prefs.getString("updateAbout"));
        dialog.findViewById(R.id.btnUpdate).setOnClickListener(new SplashDialogAcceptListener(this, dialog));
        dialog.findViewById(R.id.btnExit).setOnClickListener(new SplashDialogCancelListener(this));
        dialog.findViewById(R.id.btnMirror).setOnClickListener(new SplashDialogMoreListener(this));
        // Both callers pass true: the update is forced and "later" is not offered.
        View later = dialog.findViewById(R.id.btnLater);
        later.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new SplashDialogLaterListener(this));
        dialog.show();
    }
}
