/*
 * Responds to connectivity broadcasts by reinitializing the app on a new thread, but only when the
 * network type has changed and no VPN session is connected. The last seen type is kept in a static
 * field shared by all receiver instances. Nothing happens until the app's location has been
 * resolved.
 */
package vpnconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mirator.vpn.App;

import app.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Starts at -1, so the first broadcast counts as a change unless the reported type is also -1.
     */
    public static int lastNetworkType = -1;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!App.instance.locationResolved) return;
        final int networkType = NetworkUtils.getNetworkType(context);
        int previousType = lastNetworkType;
        if (previousType == networkType) return;
        // The new type is recorded before the VPN, action and -1 checks, so broadcasts skipped by
        // those checks still update it.
        lastNetworkType = networkType;
        // a change coming from a VPN network is ignored
        if (previousType == ConnectivityManager.TYPE_VPN) return;
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // A type of -1 starts no reinitialization, although it was already recorded above.
            if (networkType == -1) {
                return;
            }

            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        VpnManager vpnManager = App.instance.sessionManager;
                        // Returns early while a session is connected. The empty callback means
                        // nothing runs after initialization, and any exception is dropped.
                        if (vpnManager != null && vpnManager.isConnected()) {
                            return;
                        }
                        App app = App.instance;
                        app.initializeApp(app, null, true, new Runnable() {

                            @Override
                            public void run() {
                            }
                        });

                    } catch (Exception ignored) {
                    }
                }
            }).start();

        }
    }
}
