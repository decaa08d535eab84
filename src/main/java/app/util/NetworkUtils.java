/*
 * Reports the active network type and probes internet access by requesting well-known sites one at
 * a time until one returns a body longer than ten characters.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.net.HttpClient;

public class NetworkUtils {

    /**
     * Returns the ConnectivityManager type constant of the active network, or -1 when there is
     * none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.getType();
        }
        return -1;
    }

    /**
     * Reset to false at the start of each probe and set true on the first body long enough to
     * count; other threads can read it while a probe runs.
     */
    public static AtomicBoolean reachable = new AtomicBoolean(false);

    public static boolean checkInternetAccess() {
        boolean result = false;
        reachable.set(false);
        String[] testSites = new String[]{
                "https://www.microsoft.com",
                "https://www.bing.com",
                "https://www.google.com",
                "https://www.github.com"
        };
        int n = testSites.length;
        // Tries the sites in order and sleeps one second after each miss, last site included, so a
        // run with no access waits about four seconds on top of the request times.
        for (int i = 0; i < n; ++i) {
            String response = HttpClient.request("GET", testSites[i], new HashMap<>());
            // Only the body length is checked, not the status code.
            if (response.length() > 10) {
                reachable.set(true);
            }

            if (reachable.get()) {
                result = true;
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
