// Stand-in for a Google Mobile Ads SDK internal: the status used when initialisation is unavailable.
package v6;

import com.google.android.gms.internal.ads.z_2;

public class ib0 {
    public final z_2 ads;

    public ib0(z_2 ads) {
        this.ads = ads;
    }
}
