// Stand-in for the Google Mobile Ads SDK's interstitial load callback (b = loaded, a = failed).
package a6;

import s5.k_2;

public abstract class b_2 {
    public abstract void b(Object ad);

    public abstract void a(k_2 error);
}
