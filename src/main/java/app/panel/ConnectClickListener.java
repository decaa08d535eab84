package app.panel;

import android.view.View;

import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ui.MainActivity;

public class ConnectClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ConnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.activity;
        // A click connects only when status is 8, either through the interstitial or at once
        // when none is shown. Any other value takes the drawer branch.
        if (activity.status == 8) {
            if (!AdManager.showInterstitial(activity, "connect_local_inter",
                    new MainAdCallback(activity))) {
                activity.runOnUiThread(new ApplyServerSelectionTask(activity));
            }

        } else {
            activity.disconnectDialog.showDialog();
        }
    }
}
