// Stand-in for the Google Mobile Ads SDK's interstitial ad (never fills: every load fails).
package a6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import s5.j_2;
import s5.k_2;

public class a_2 {
    public j_2 callback;

    private a_2() {
    }

    /** Reports "no fill" to the callback later, on the main looper, as the SDK does after a request. */
    public static void load(Context context, String adUnitId, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new k_2(3, "No fill for " + adUnitId)));
    }

    public void setFullScreenContentCallback(j_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) callback.a();
    }
}
