// Stand-in for a Google Mobile Ads SDK internal: tells an init listener the current status.
package b1;

import com.google.android.gms.internal.ads.z_2;

import adunits.AdListener;

public class o_2 implements Runnable {
    public final z_2 ads;
    public final AdListener listener;

    public o_2(z_2 ads, AdListener listener) {
        this.ads = ads;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(ads.c());
    }
}
