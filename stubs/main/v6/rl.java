// Stand-in for a Google Mobile Ads SDK internal: the initialisation-complete callback.
package v6;

import com.google.android.gms.internal.ads.z_2;

import java.util.ArrayList;
import java.util.List;

import adunits.AdListener;

public class rl {
    public final z_2 ads;

    public rl(z_2 ads) {
        this.ads = ads;
    }

    /** Marks the SDK initialised and tells every waiting listener. */
    public void a() {
        List<AdListener> waiting;
        synchronized (ads.b) {
            ads.d = false;
            ads.e = true;
            waiting = new ArrayList<>(ads.a);
            ads.a.clear();
        }
        for (AdListener listener : waiting) listener.onInitializationComplete(ads.c());
    }
}
