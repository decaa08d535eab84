package browsersettings;

import android.app.Dialog;
import android.view.View;

import com.mirator.vpn.App;
import com.mirator.vpn.ui.SplashActivity;

/**
 * "Check later" on the maintenance dialog: closes it and lets the splash go on.
 */
public class CheckLaterClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public CheckLaterClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        App.maintenanceShowing = false;
        activity.checksDone = true;
    }
}
