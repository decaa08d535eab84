/*
 * Runs on a background thread after the tunnel reports CONNECTED. It may first wait for an
 * interstitial ad, then looks up the location of the new connection, and finally reports CONNECTED
 * to the manager's listener. Between stages it rechecks the manager's state. If a disconnect
 * happened in the meantime, the task ends by reporting DISCONNECTED instead.
 */
package vpnconnection;

import com.mirator.vpn.ads.AdManager;

import adunits.AdRegistry;
import vpnmodel.AdsListener;

import app.util.GeoLookup;

public class ConnectTask implements Runnable {

    public final VpnManager manager;

    public ConnectTask(final VpnManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.state == AdsListener.AdEvent.DISCONNECTED ) {
            if (manager.listener != null) manager.listener.onStateChanged(AdsListener.AdEvent.DISCONNECTED );
            return;
        }

        int adState = AdManager.state;
        // Ad state 3 triggers a load. If the load does not move the state to 1, polling every 500
        // ms continues until the ad is ready or the timeout elapses. The timeout is checked before
        // each sleep, and an interrupted sleep only prints the trace and keeps polling.
        if (adState == 3) {
            AdManager.load();
            if (AdManager.state != 1) {
                // wait until the "summary_inter" ad is ready or the configured time has passed
                long t = System.currentTimeMillis();
                do {
                    if (System.currentTimeMillis() - t >= AdRegistry.getTimeout("summary_inter")) {
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException exc) {
                        exc.printStackTrace();
                    }
                } while (!AdManager.isReady("summary_inter"));
            }

        }
        if (manager.state == AdsListener.AdEvent.DISCONNECTED ) {
            if (manager.listener != null) manager.listener.onStateChanged(AdsListener.AdEvent.DISCONNECTED );
            return;
        }
        // The new lookup replaces any earlier one held by the manager and is read through its
        // finished flag below.
        manager.connectedLocation = new GeoLookup(manager.app, manager.app.config.findApiByType("3"), null);

        manager.connectedLocation.lookup();
        // Polls every 200 ms for at most 10 s, and an interrupt ends the wait early. CONNECTED is
        // reported even if the lookup has not finished.
        for (long t = System.currentTimeMillis(); !manager.connectedLocation.finished.get() && System.currentTimeMillis() - t < 10000; ) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException exc) {
                break;
            }
        }
        if (manager.state == AdsListener.AdEvent.DISCONNECTED ) {
            if (manager.listener != null) manager.listener.onStateChanged(AdsListener.AdEvent.DISCONNECTED );
            return;
        }

        AdsListener.AdEvent newState = AdsListener.AdEvent.CONNECTED;
        if (manager.listener != null) manager.listener.onStateChanged(newState);
    }
}
