package app.panel;

import app.speedtest.ServerLoader;
import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ui.SpeedTestActivity;

public class SpeedTestAdCallback implements AdManager.AdEventListener {

    public final SpeedTestActivity activity;

    public SpeedTestAdCallback(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Empty
    }

    /**
     * A failed ad starts ServerLoader here, on the UI thread, as a closed one does. The loaded
     * event does nothing.
     */
    @Override
    public void onAdFailed() {
        SpeedTestActivity activity = this.activity;
        activity.runOnUiThread(new ServerLoader(activity));
    }

    @Override
    public void onAdClosed() {
        activity.runOnUiThread(new ServerLoader(activity));
    }
}
