// Stand-in for the Google Mobile Ads SDK's logger.
package z5;

import android.util.Log;

public class s0_2 {
    public static void f(String message) {
        Log.i("Ads", message);
    }

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
