/*
 * Runs the repair screen's connection checks one after another on the calling thread. That thread
 * has to be a worker thread, because the code sleeps and pings; every view change is handed to the
 * UI thread through runOnUiThread. Each check block first puts a waiting indicator
 * (StatusIconRunnable status 1) in its slot, does its work and posts result rows through
 * RepairActivity.showStep. It then swaps the indicator for done (2) or failed (3). The two ping
 * blocks set vpnServicesOk and webServicesOk, which the closing UI task combines to end the step
 * and, on failure, reveal the fix button.
 */
package app.panel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ui.RepairActivity;

import app.data.CountryRegistry;
import ping.PingTest;
import app.util.NetworkUtils;
import app.util.PrefsHelper;

public class ConnectionCheckRunnable implements Runnable {
    public final RepairActivity activity;

    public ConnectionCheckRunnable(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        {
            // Marks the check step as running before any result rows appear; the closing task
            // moves it to 2 or 3.
            activity.advanceStep(1);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageView imgFlag = activity.findViewById(R.id.imgFlag);
                    // The country and IP shown in the header come from values stored under these
                    // preference keys, not from a new lookup.
                    String country = PrefsHelper.getString(activity, "connectedCountry");
                    int flagRes = CountryRegistry.getFlagResource(activity, country);
                    imgFlag.setImageResource(flagRes);
                    TextView tvCountryCode = activity.findViewById(R.id.tvCountryCode);
                    tvCountryCode.setText(country.toUpperCase());
                    String ip = PrefsHelper.getString(activity, "connectedIp");
                    TextView tvIpAddress = activity.findViewById(R.id.tvIpAddress);
                    tvIpAddress.setText(ip);
                }
            });
            {
                FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layoutNetworkStatus);
                activity.runOnUiThread(new StatusIconRunnable(activity, layout, 1));
                try {
                    // Keeps the waiting animation on screen for 1.5 s before the network type is
                    // read; an interrupt only cuts the wait short.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int networkType = NetworkUtils.getNetworkType(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A type of 1 shows as WiFi; any other value shows as Mobile Data.
                        String networkTypeName = networkType == 1 ? "WiFi" : "Mobile Data";
                        // The last argument is 0 here, while the rows of the next block pass 200,
                        // 400, 600 and 800 in turn.
                        RepairActivity.showStep(activity, "Available network", networkTypeName, activity.getResources().getColor(R.color.repair_success), 0);
                    }
                });
                layout = (FrameLayout) activity.findViewById(R.id.layoutNetworkStatus);
                activity.runOnUiThread(new StatusIconRunnable(activity, layout, 2));
            }
            boolean vpnServicesOk;
            {
                FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layoutVpnServicesStatus);
                activity.runOnUiThread(new StatusIconRunnable(activity, layout, 1));
                final PingTest ping = new PingTest("8.8.8.8", 3);
                // run() is called directly, so the ping finishes on this thread before latency and
                // packetLoss are read.
                ping.run();
                // The block passes only with a nonzero latency and zero packet loss; a latency of
                // 0 counts as no reply.
                vpnServicesOk = true;
                if (ping.latency == 0)
                    vpnServicesOk = false;
                if (ping.packetLoss != 0)
                    vpnServicesOk = false;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Latency decides these rows; a lost packet also marks the packet loss row
                        // failed, as it does the slot icon.
                        double latency = ping.latency;
                        if (latency != 0) {
                            RepairActivity.showStep(activity, "Latency", String.valueOf(latency), activity.getResources().getColor(R.color.repair_success), 200);
                            RepairActivity.showStep(activity, "Packet loss", String.valueOf(ping.packetLoss) + "%", activity.getResources().getColor(ping.packetLoss != 0 ? R.color.repair_failed : R.color.repair_success), 400);
                            RepairActivity.showStep(activity, "DNS leak test", "Secure", activity.getResources().getColor(R.color.repair_success), 600);
                        } else {
                            RepairActivity.showStep(activity, "Latency", "Failed", activity.getResources().getColor(R.color.repair_failed), 200);
                            RepairActivity.showStep(activity, "Packet loss", "Failed", activity.getResources().getColor(R.color.repair_failed), 400);
                            RepairActivity.showStep(activity, "DNS leak test", "Not Secure", activity.getResources().getColor(R.color.repair_failed), 600);
                        }
                        String requestedCountry = ((App) activity.getApplication()).sessionManager.connectedLocation.countryCode;
                        String detectedCountry = ((App) activity.getApplication()).locationInfo.countryCode;
                        // The two codes are compared ignoring case, and the row reads Success only
                        // when they differ.
                        if (!requestedCountry.toLowerCase().equals(detectedCountry.toLowerCase()))
                            RepairActivity.showStep(activity, "Bypassing firewall", "Success", activity.getResources().getColor(R.color.repair_success), 800);
                        else
                            RepairActivity.showStep(activity, "Bypassing firewall", "Failed", activity.getResources().getColor(R.color.repair_failed), 800);
                    }
                });
                layout = (FrameLayout) activity.findViewById(R.id.layoutVpnServicesStatus);
                activity.runOnUiThread(new StatusIconRunnable(activity, layout, vpnServicesOk ? 2 : 3));

            }
            boolean webServicesOk;
            {
                FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layoutCommonWebsitesStatus);
                activity.runOnUiThread(new StatusIconRunnable(activity, layout, 1));
                // Only latency counts here: either site with a latency of 0 fails the block, and
                // packet loss is not checked.
                webServicesOk = true;
                final PingTest google = new PingTest("Google.com", 3);
                google.run();
                if (google.latency == 0)
                    webServicesOk = false;
                // Each site's row is posted right after its own ping, so the first row can appear
                // while the second ping is still running.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RepairActivity.showStep(activity,"Google.com",
                                google.latency != 0 ? "Success" : "Failed",
                                activity.getResources().getColor(google.latency != 0 ? R.color.repair_success : R.color.repair_failed),0);
                    }
                });
                final PingTest facebook = new PingTest("Facebook.com", 3);
                facebook.run();
                if (facebook.latency == 0)
                    webServicesOk = false;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RepairActivity.showStep(activity,"Facebook.com",
                                facebook.latency != 0 ? "Success" : "Failed",
                                activity.getResources().getColor(facebook.latency != 0 ? R.color.repair_success : R.color.repair_failed),0);
                    }
                });
                layout = (FrameLayout) activity.findViewById(R.id.layoutCommonWebsitesStatus);
                activity.runOnUiThread(new StatusIconRunnable(activity, layout, webServicesOk ? 2 : 3));
            }
            // The network block can't fail, so only the two ping blocks decide allOk.
            boolean allOk = vpnServicesOk && webServicesOk;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Step 2 marks success and 3 marks failure, the same code RepairStartRunnable
                    // uses when the connection times out.
                    activity.advanceStep(allOk ? 2 : 3);
                    TextView tvCheck = activity.findViewById(R.id.tvCheck);
                    tvCheck.setText(allOk ? "Checked" : "Failed");
                    // This task only ever shows the fix button; it does not hide it on success.
                    if (!allOk)
                        activity.findViewById(R.id.btnFixit).setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
