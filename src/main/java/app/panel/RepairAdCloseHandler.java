package app.panel;

import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ui.RepairActivity;

/**
 * Only a failed ad starts the repair steps. Close and load events are ignored.
 */
public class RepairAdCloseHandler implements AdManager.AdEventListener {
    public final RepairActivity activity;

    public RepairAdCloseHandler(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed() {
        activity.runRepairSteps();
    }

    @Override
    public void onAdLoaded() {
    }
}
