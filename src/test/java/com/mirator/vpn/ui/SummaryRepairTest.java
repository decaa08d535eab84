/*
 * Connects from the main screen to the summary screen and checks its live values, then the checks
 * on the repair screen. connectToSummary() brings the app up with privacy accepted and taps
 * Connect. The summary test feeds packets into the fake tun until both rate texts move, then stops
 * the connection. The repair test breaks the HTTPS proxy port the checks go through and expects
 * the network rows to fail. It then restores the port and expects Fix it to reconnect and pass.
 * tearDown puts back the proxy port and the VPN service shadow for the next test.
 */
package com.mirator.vpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.App;
import com.mirator.vpn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.nio.ByteBuffer;

import app.panel.ServerTiers;
import app.util.FormatUtils;
import host.AppRun;
import localserver.ShadowVpnServiceBuilder;
import vpnmodel.AdsListener.AdEvent;

/** Connection summary and repair from the main screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SummaryRepairTest {
    final AppRun run = new AppRun();
    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // 18443 is the working proxy port the repair test breaks and then restores. Setting it
        // here covers a test that fails in between.
        System.setProperty("https.proxyPort", "18443");
        ShadowVpnService.reset();
        run.end();
    }

    void connectToSummary() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("privacy_accepted", true).commit();
        run.start();
        assertTrue(run.waitFor(MainActivity.class, 30000));
        run.step("tap btnConnect");
        assertTrue(run.waitFor(SummaryActivity.class, 30000));
    }

    String text(int id) {
        return ((TextView) run.top().findViewById(id)).getText().toString();
    }

    /** The check ended with that word and every row update has been applied. */
    boolean ended(String word) {
        // Once all row updates have been applied, stepIndex is back at 0, so rows read after this
        // hold their final text.
        return text(R.id.tvCheck).equals(word) && ((RepairActivity) run.top()).stepIndex == 0;
    }

    String row(String key) {
        // statusViews is keyed by the row label. Each text starts with a U+25CF mark and spaces,
        // which are stripped here so only "Label: value" remains.
        return ((RepairActivity) run.top()).statusViews.get(key).getText().toString().replaceAll("^\u25CF +", "");
    }

    @Test
    public void summaryShowsCountryGrowingDurationAndRatesAndStopDisconnects() throws Exception {
        connectToSummary();
        assertTrue(run.waitUntil(() -> text(R.id.tvCountry).length() > 0, 3000));
        // Kept to show that the duration text changes while traffic is fed in.
        String first = text(R.id.tvDuration);
        // ICMP echo requests from the tunnel's address to the server's gateway: the replies come back
        String address = ShadowVpnServiceBuilder.config.get(1).replaceAll("address (.*)/24", "$1");
        byte[] p = new byte[32];
        p[0] = 0x45;
        p[3] = 32;
        p[8] = 64;
        p[9] = 1;
        System.arraycopy(java.net.InetAddress.getByName(address).getAddress(), 0, p, 12, 4);
        System.arraycopy(new byte[]{10, 8, 0, 1}, 0, p, 16, 4);
        p[20] = 8;
        assertTrue(run.waitUntil(() -> {
            try {
                // A packet is written on each poll, so traffic keeps flowing until both rates
                // show.
                ShadowVpnServiceBuilder.tun.write(ByteBuffer.wrap(p));
            } catch (java.io.IOException e) {
                // The lambda can't throw a checked exception, so a failed write becomes an
                // assertion failure.
                throw new AssertionError(e);
            }
            return !text(R.id.tvDownload).equals("0bps") && !text(R.id.tvUpload).equals("0bps");
        }, 5000));
        assertNotEquals(first, text(R.id.tvDuration));
        // The duration shows hours, minutes and seconds with two digits each.
        assertTrue(text(R.id.tvDuration).matches("\\d\\d:\\d\\d:\\d\\d"));

        run.step("tap buttonStop");
        // Stop first asks for confirmation, and the disconnect starts only after Yes is tapped.
        assertTrue(run.waitUntil(() -> run.shown("btnDisconnectYes"), 5000));
        run.step("tap btnDisconnectYes");
        assertTrue(run.waitUntil(() -> App.instance.sessionManager.state == AdEvent.DISCONNECTED, 10000));
        assertFalse(run.top() instanceof SummaryActivity);
    }

    @Test
    public void repairFillsTheRowsAndFixItRerunsAfterAFailure() throws Exception {
        connectToSummary();
        // the proxy that reaches the checked hosts is gone: the checks fail and Fix it shows
        System.setProperty("https.proxyPort", "9");
        run.step("tap buttonRepair");
        assertTrue(run.top() instanceof RepairActivity);
        assertTrue(run.waitUntil(() -> ended("Failed"), 40000));
        assertEquals("Latency: Failed", row("Latency"));
        assertEquals("Google.com: Failed", row("Google.com"));
        // The websites row also has an icon slot, and its first child must show the failed
        // drawable.
        ImageView slot = (ImageView) ((FrameLayout) run.top().findViewById(R.id.layoutCommonWebsitesStatus)).getChildAt(0);
        assertEquals(R.drawable.repair_failed_icon, shadowOf(slot.getDrawable()).getCreatedFromResId());
        assertTrue(run.shown("btnFixit"));

        // The working port is restored before Fix it is tapped, so the rerun can pass.
        System.setProperty("https.proxyPort", "18443");
        run.step("tap btnFixit");
        assertTrue(run.waitUntil(() -> ended("Checked"), 40000));
        // the repair reconnects to a tier-1 country
        assertEquals(1, ServerTiers.getTier(App.instance.sessionManager.selectedCountry));
        assertTrue(row("Available network").matches("Available network: (WiFi|Mobile Data)"));
        // Latency now shows a number with one decimal place, instead of the "Failed" of the first
        // run.
        assertTrue(row("Latency").matches("Latency: \\d+\\.\\d"));
        assertEquals("Packet loss: 0%", row("Packet loss"));
        assertEquals("DNS leak test: Secure", row("DNS leak test"));
        // The firewall row reads Success only when the connected country differs from the device's
        // own location country, so the expected text is computed from both.
        boolean moved = !App.instance.sessionManager.connectedLocation.countryCode.equalsIgnoreCase(App.instance.locationInfo.countryCode);
        assertEquals("Bypassing firewall: " + (moved ? "Success" : "Failed"), row("Bypassing firewall"));
        assertEquals("Google.com: Success", row("Google.com"));
        assertEquals("Facebook.com: Success", row("Facebook.com"));
        // The button is INVISIBLE rather than GONE, so Fix it keeps its place in the layout once
        // the checks pass.
        assertEquals(View.INVISIBLE, run.top().findViewById(R.id.btnFixit).getVisibility());
    }

    @Test
    public void ratesFormatWithTheirUnitsAlike() {
        String[] expected = {"512bps", "1.5Kbs", "2.5Mbs", "3.0Gbs"};
        // Units step by thousands: 1500 / 1000 gives "1.5Kbs", 3e9 keeps one decimal as "3.0Gbs",
        // and below 1000 the unit is "bps".
        double[] rates = {512, 1500, 2.5e6, 3e9};
        for (int i = 0; i < rates.length; i++) {
            FormatUtils.RateText text = FormatUtils.formatRate(rates[i]);
            assertEquals(expected[i], text.value + text.unit);
        }
    }
}
