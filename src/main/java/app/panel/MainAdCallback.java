package app.panel;

import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ui.MainActivity;

/**
 * A failed or closed ad leads on from this callback. Loaded events are ignored.
 */
public class MainAdCallback implements AdManager.AdEventListener {

    public final MainActivity activity;

    public MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Empty
    }

    /**
     * A failed ad applies the server selection at once on the UI thread.
     */
    @Override
    public void onAdFailed() {
        MainActivity activity = this.activity;
        activity.runOnUiThread(new ApplyServerSelectionTask(activity));
    }

    @Override
    public void onAdClosed() {
        onAdFailed();
    }
}
