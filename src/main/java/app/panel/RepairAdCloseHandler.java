package app.panel;

import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ui.RepairActivity;

/**
 * A failed or closed ad starts the repair steps. The load event is ignored.
 */
public class RepairAdCloseHandler implements AdManager.AdEventListener {
    public final RepairActivity activity;

    public RepairAdCloseHandler(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.runRepairSteps();
    }

    @Override
    public void onAdFailed() {
        activity.runRepairSteps();
    }

    @Override
    public void onAdLoaded() {
    }
}
