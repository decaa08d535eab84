package adunits;

import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ads.AdProvider;

/**
 * Told by the Mobile Ads SDK when its initialization has completed.
 */
public class AdListener {

    public AdListener(AdProvider provider) {
    }

    public void onInitializationComplete(Object initializationStatus) {
        AdManager.initialized = true;
    }
}
