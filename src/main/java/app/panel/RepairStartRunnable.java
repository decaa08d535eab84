/*
 * Starts a repair pass from a worker thread. It resets and scrolls up the repair screen on the UI
 * thread, marks the step running, then reconnects the VPN to a random best-tier country and waits
 * for the CONNECTED state. When the connection comes up, it hands over to ConnectionCheckRunnable
 * on a new thread; otherwise it ends the step as failed.
 */
package app.panel;

import android.widget.ScrollView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ui.RepairActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import vpnmodel.AdsListener;
import vpnconnection.VpnManager;

public class RepairStartRunnable implements Runnable {
    public final RepairActivity activity;

    public RepairStartRunnable(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RepairResetTask(activity));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScrollView scrollView = activity.findViewById(R.id.scrollView);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        activity.advanceStep(1);

        int waitUntilConnectedMs = 10000;
        boolean connectedSuccess = true;
        VpnManager vpnManager = ((App) activity.getApplication()).sessionManager;

        // pick a random country among those of tier 1
        {
            String countryName;
            Map<String, Integer> tierMap = ServerTiers.tierByCountry;
            List<String> eliteCountries = new ArrayList<>();
            for (String country : tierMap.keySet()) {
                int tier = ServerTiers.getTier(country);
                if (tier == ServerTiers.TIER_BEST)
                    eliteCountries.add(country);
            }
            // With no best-tier country the selected country is set to the empty string; Random is
            // seeded from the clock.
            countryName = eliteCountries.size() == 0 ? "" :
                    eliteCountries.get(new Random(System.currentTimeMillis()).nextInt(eliteCountries.size()));
            vpnManager.selectedCountry = countryName;
        }

        vpnManager.reconnect();
        // start is taken after reconnect returns, so the 10 s budget covers only the wait for
        // CONNECTED.
        long start = System.currentTimeMillis();
        // Polls every 100 ms for about 10 s. On timeout it shows the failure and the fix button
        // without running the checks.
        while (((App) activity.getApplication()).sessionManager.state != AdsListener.AdEvent.CONNECTED) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (System.currentTimeMillis() - start > waitUntilConnectedMs) {
                connectedSuccess = false;
                break;
            }
        }
        if (!connectedSuccess) {
            // 3 is the failed step, as in ConnectionCheckRunnable; the check thread is not
            // started.
            activity.advanceStep(3);
            return;
        }

        // The checks run on their own thread, so this runnable ends as soon as they start.
        new Thread(new ConnectionCheckRunnable(activity)).start();
    }
}
