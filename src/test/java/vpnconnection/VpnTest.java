/*
 * Exercises the VPN client end to end under Robolectric. AppRun drives the app from its launcher
 * screen by named steps, the app's VpnService and TunnelRunner connect to a local server, and
 * ShadowVpnServiceBuilder exposes the tunnel as a DatagramChannel together with the config lines
 * it was built with. Tests write hand-made ICMP echo requests into that channel and read the
 * replies. They follow the session through VpnManager and its listener, and count connect attempts
 * by DumpActivity starts not yet consumed. tearDown resets the shadow VPN service and removes
 * AppRun's security manager after each test.
 */
package vpnconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ListView;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.strada.vpn.DumpActivity;
import com.mirator.vpn.strada.vpn.TunnelRunner;
import com.mirator.vpn.strada.vpn.VpnService;
import com.mirator.vpn.strada.vpn.VpnStateManager;
import com.mirator.vpn.ui.MainActivity;
import com.mirator.vpn.ui.ReportActivity;
import com.mirator.vpn.ui.ServersListActivity;
import com.mirator.vpn.ui.SummaryActivity;

import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import app.panel.ServerItem;
import app.panel.ServerTiers;
import app.util.PrefsHelper;
import host.AppRun;
import localserver.ShadowVpnServiceBuilder;
import stradacore.StradaHolder;
import vpnmodel.AdsListener.AdEvent;
import vpnmodel.ServerListState;

/** Connect/disconnect and choose location from the main screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VpnTest {
    /**
     * run.any is the first activity AppRun launches; connectStarted reads what the app started
     * through its shadow.
     */
    final AppRun run = new AppRun();
    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the prepare result set by the consent test, so later tests do not need consent.
        ShadowVpnService.reset();
        // Removes AppRun's security manager, so exit calls are no longer turned into ProcessExit.
        run.end();
    }

    void startAtMain() throws Exception {
        // Accepting privacy first makes the app open on the main screen instead of the accept
        // screen that the country test taps through.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("privacy_accepted", true).commit();
        run.start();
        assertTrue(run.waitFor(MainActivity.class, 30000));
    }

    VpnManager session() {
        return App.instance.sessionManager;
    }

    /** Whether, among the activities started since the last call, a connect attempt began. */
    boolean connectStarted() {
        boolean started = false;
        // Drains every activity started for a result since the last call and drops the matching
        // entry from the application's queue, as AppRun.android does, so the two queues stay in
        // step.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(run.any).getNextStartedActivityForResult()) != null; ) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started |= i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(DumpActivity.class.getName());
        }
        return started;
    }

    /** An ICMP echo request from the tunnel's address to the server's gateway 10.8.0.1. */
    static byte[] echoRequest(byte[] from) {
        // A 20-byte IPv4 header followed by a 12-byte ICMP message, 32 bytes in all.
        byte[] p = new byte[32];
        // Version 4 with a header of five 32-bit words, so the ICMP message starts at byte 20.
        p[0] = 0x45;
        // Total length 32, in the low byte of the big-endian length field.
        p[3] = 32;
        // TTL 64, and protocol 1 on the next line is ICMP.
        p[8] = 64;
        p[9] = 1;
        System.arraycopy(from, 0, p, 12, 4);
        System.arraycopy(new byte[]{10, 8, 0, 1}, 0, p, 16, 4);
        // ICMP type 8 is echo request; the reply carries type 0 at the same byte.
        p[20] = 8;
        // Sequence number 1, in the low byte of bytes 26 and 27.
        p[27] = 1;
        return p;
    }

    @Test
    public void connectCarriesAPingThroughTheTunnelAndDisconnectEndsIt() throws Exception {
        startAtMain();
        run.step("tap btnConnect");
        assertTrue(run.waitUntil(() -> session().isConnected(), 20000));
        assertTrue(session().connectedLocation.finished.get());
        String address = ShadowVpnServiceBuilder.config.get(1).replaceAll("address (.*)/24", "$1");
        assertTrue(address.startsWith("10.8.0."));

        DatagramChannel tun = ShadowVpnServiceBuilder.tun;
        // Non-blocking, so a read with no reply yet returns 0 at once and waitUntil keeps running
        // the main looper between polls.
        tun.configureBlocking(false);
        byte[] from = java.net.InetAddress.getByName(address).getAddress();
        tun.write(ByteBuffer.wrap(echoRequest(from)));
        ByteBuffer reply = ByteBuffer.allocate(1500);
        assertTrue(run.waitUntil(() -> {
            try {
                return tun.read(reply) > 0;
            } catch (java.io.IOException e) {
                return false;
            }
        }, 5000));
        byte[] r = reply.array();
        // Type 0 is echo reply, and the source and destination come back swapped.
        assertEquals(0, r[20]);
        assertEquals(Arrays.toString(new byte[]{10, 8, 0, 1}), Arrays.toString(Arrays.copyOfRange(r, 12, 16)));
        assertEquals(Arrays.toString(from), Arrays.toString(Arrays.copyOfRange(r, 16, 20)));
        // Each direction has counted at least the one 32-byte packet.
        assertTrue(TunnelRunner.instance.settings.bytesOut >= 32 && TunnelRunner.instance.settings.bytesIn >= 32);
        // rates from the tunnel's byte counts while packets flow
        ServerListState model = (ServerListState) session().model;
        // Requests keep being written while polling, so the byte counts go on rising while the
        // model's speeds are sampled.
        assertTrue(run.waitUntil(() -> {
            try {
                tun.write(ByteBuffer.wrap(echoRequest(from)));
            } catch (java.io.IOException e) {
                return false;
            }
            return model.uploadSpeed > 0 && model.downloadSpeed > 0;
        }, 5000));

        // the summary opens over the main screen after a connect
        run.waitFor(SummaryActivity.class, 2000);
        // The summary may not have come up within 2 s; back is pressed only when something other
        // than the main screen is on top, so btnConnect is reachable.
        if (!(run.top() instanceof MainActivity)) run.step("back");
        // Tapping connect while connected asks for confirmation instead of disconnecting at once.
        run.step("tap btnConnect");
        assertTrue(run.waitUntil(() -> run.shown("btnDisconnectYes"), 5000));
        run.step("tap btnDisconnectYes");
        // Both must hold: the session's state and the runner's own running flag.
        assertTrue(run.waitUntil(() -> session().state == AdEvent.DISCONNECTED && !TunnelRunner.instance.running, 10000));
        // the group "free" asks for a report after a disconnect
        assertTrue(run.waitFor(ReportActivity.class, 5000));
    }

    @Test
    public void choosingACountryFromTheListConnectsToAServerOfIt() throws Exception {
        // Without the privacy flag, the app opens on the accept screen first.
        run.start();
        assertTrue(run.waitUntil(() -> run.shown("btnAccept"), 10000));
        run.step("tap btnAccept");
        assertTrue(run.waitFor(MainActivity.class, 30000));
        run.step("tap layoutServer");
        assertTrue(run.top() instanceof ServersListActivity);
        ListView list = run.top().findViewById(R.id.listServers);
        List<String> rows = new ArrayList<>();
        // getItemAtPosition reads every adapter row, not only the rows laid out on screen.
        for (int i = 0; i < list.getCount(); i++) rows.add(((ServerItem) list.getItemAtPosition(i)).country);
        // ordered by the servers' tiers: US 1, DE 2, GB 3
        assertEquals(Arrays.asList("United States", "Germany", "United Kingdom"), rows);
        // tapRow clicks the shown row whose texts contain "Germany".
        run.step("tap listServers Germany");
        assertTrue(run.waitUntil(() -> session().isConnected(), 20000));
        assertTrue(run.waitFor(SummaryActivity.class, 5000));
        // The country code is stored, not the country name.
        assertEquals("DE", PrefsHelper.getString(context, "connectedCountry"));
        // The connected server's name carries the country prefix, so a DE server's name starts
        // with "de-".
        assertTrue(StradaHolder.stateManager.params.get("servername").startsWith("de-"));
        // another country while connected: a reconnect to it
        run.step("back");
        run.step("tap layoutServer");
        run.step("tap listServers United Kingdom");
        assertTrue(run.waitUntil(() -> session().isConnected() && StradaHolder.stateManager.params.get("servername").startsWith("gb-"), 20000));
        // Disconnects through the session rather than the confirm dialog, and waits for the runner
        // to stop so no tunnel outlives the test.
        session().disconnect();
        assertTrue(run.waitUntil(() -> !TunnelRunner.instance.running, 5000));
    }

    @Test
    public void refusedConsentAndWrongCredentialsEndDisconnectedWithoutRetry() throws Exception {
        startAtMain();
        List<AdEvent> events = new ArrayList<>();
        // Records every state change in order, replacing the session's listener.
        session().listener = new VpnStateListener() {
            @Override
            public void onStateChanged(AdEvent state) {
                events.add(state);
            }

            @Override
            public void onMove(float deltaX, float deltaY) {
            }
        };
        Intent consent = new Intent("android.net.vpn.CONSENT");
        // A non-null prepare result means the VPN needs consent, so DumpActivity asks for it with
        // this very intent.
        ShadowVpnService.setPrepareResult(consent);
        session().selectedCountry = "auto";
        session().connect(true);
        // Peeks without consuming, so connectStarted still sees the DumpActivity start.
        Intent dump = shadowOf(run.any).peekNextStartedActivityForResult().intent;
        assertTrue(connectStarted());
        // DumpActivity is built by hand instead of through AppRun, which would grant the consent
        // itself; here the test sends the answer.
        ActivityController<DumpActivity> controller = Robolectric.buildActivity(DumpActivity.class, dump).setup();
        assertEquals(consent, shadowOf(controller.get()).getNextStartedActivityForResult().intent);
        shadowOf(controller.get()).receiveResult(consent, Activity.RESULT_CANCELED, null);
        // Drains anything started while the cancel is handled, so the final check counts only
        // starts after the 5 s wait.
        connectStarted();
        // Five simulated seconds outlast the 2 s retry delay, so a retry would show as a new
        // DumpActivity start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(AdEvent.DISCONNECTED), events);
        assertFalse(connectStarted());

        // the server refuses a wrong password: connecting, then disconnected, and no new attempt
        Intent start = new Intent(context, VpnService.class).setAction(VpnService.startAction);
        for (String[] extra : new String[][]{{"server", "127.0.0.1"}, {"port", "18100"}, {"protocol", "tcp"},
                {"username", "free"}, {"password", "wrong"}}) {
            start.putExtra(extra[0], extra[1]);
        }
        Robolectric.buildService(VpnService.class, start).create().startCommand(0, 1);
        // The service works on its own threads, so this polls in real time and idles the main
        // looper to deliver each state change; the events list is the failure message.
        assertTrue(events.toString(), within(10000, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return events.size() >= 3;
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first DISCONNECTED is the one from the refused consent above.
        assertEquals(Arrays.asList(AdEvent.DISCONNECTED, AdEvent.CONNECTING, AdEvent.DISCONNECTED), events);
        assertFalse(connectStarted());
    }

    @Test
    public void aDisconnectWhileARetryWaitsCancelsTheRetry() throws Exception {
        startAtMain();
        session().selectedCountry = "auto";
        // Empties the started-activity queue, so only starts after the drop count.
        connectStarted();
        // the service reports a connected tunnel, then its drop: a retry waits 2 s
        VpnStateManager.send(context, VpnStateManager.ConnectionState.Connected);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(session().isConnected());
        VpnStateManager.send(context, VpnStateManager.ConnectionState.Disconnected);
        shadowOf(Looper.getMainLooper()).idle();
        // The disconnect comes inside the 2 s retry wait, and the 5 s idle that follows passes the
        // time when the retry would have fired.
        session().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(connectStarted());
    }

    /** Polls the condition for up to ms of real time. */
    static boolean within(long ms, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Real time only: the main looper is not run, so callers that need it idle it inside the
        // condition. With 10000 ms, the condition is tried about every 20 ms, and false comes back
        // once a failed try finds the time past.
        for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) return false;
        }
        return true;
    }

    @Test
    public void eachTransportCarriesAPingThroughTheTunnel() throws Exception {
        // Started here because this test uses no AppRun.start, which would start it.
        localserver.LocalServer.start();
        // Each transport has its own port on the local server.
        String[][] rows = {{"tcp", "18100"}, {"udp", "18101"}, {"ws", "18102"}};
        for (String[] row : rows) {
            Intent start = new Intent(context, VpnService.class).setAction(VpnService.startAction)
                    .putExtra("server", "127.0.0.1").putExtra("port", row[1]).putExtra("protocol", row[0])
                    .putExtra("username", "free").putExtra("password", "free");
            VpnService service = Robolectric.buildService(VpnService.class, start).create().startCommand(0, 1).get();
            assertTrue(row[0], within(10000, () -> TunnelRunner.instance.settings.enabled));
            String address = ShadowVpnServiceBuilder.config.get(1).replaceAll("address (.*)/24", "$1");
            DatagramChannel tun = ShadowVpnServiceBuilder.tun;
            tun.write(ByteBuffer.wrap(echoRequest(java.net.InetAddress.getByName(address).getAddress())));
            ByteBuffer reply = ByteBuffer.allocate(1500);
            // A blocking receive throws after 5 s without a reply, failing the test for that
            // transport.
            tun.socket().setSoTimeout(5000);
            tun.socket().receive(new java.net.DatagramPacket(reply.array(), 1500));
            assertEquals(row[0], 0, reply.get(20));
            // Each row's service is ended before the next row, so TunnelRunner.instance and the
            // shadow's tunnel belong to the new connection.
            service.disconnect();
            assertFalse(TunnelRunner.instance.running);
        }
    }

    @Test
    public void parameterStringSetsUpTheTunnelAndAnUnknownExcludedAppSkipsOnlyItself() throws Exception {
        VpnService service = Robolectric.setupService(VpnService.class);
        // The runner is never started; only establishVpn is called on it.
        TunnelRunner runner = new TunnelRunner(service, 1, "127.0.0.1", "test", 18100, "free", "free", "tcp",
                null, null, null, null, null, null, null, null);
        // Pairs an unknown package with the app's own. Only the known one reaches the builder as
        // disallowed, and the unknown one does not stop the setup.
        TunnelRunner.disallowedApps = new String[]{"no.such.app", context.getPackageName()};
        // Each comma-separated item sets one part: m the mtu, a the address and prefix, r a route,
        // d a DNS server, and k the timeout in seconds (k,30 gives timeoutMs 30000). x produces no
        // config line.
        ParcelFileDescriptor tunnel = runner.establishVpn("m,1400 a,10.8.0.7,24 r,0.0.0.0,0 d,10.8.0.1 x,1 k,30");
        assertNotNull(tunnel);
        assertEquals(Arrays.asList("mtu 1400", "address 10.8.0.7/24", "route 0.0.0.0/0", "dns 10.8.0.1",
                "disallowed " + context.getPackageName()), ShadowVpnServiceBuilder.config);
        assertEquals(30000, runner.settings.timeoutMs);
        // disallowedApps is static, so it is reset here for later tests.
        TunnelRunner.disallowedApps = new String[0];
        tunnel.close();
    }

    @Test
    public void serversAreChosenByCountryAndListedByTier() {
        App app = (App) context;
        ServerListState model = new ServerListState(app, new VpnManager(app));
        // FR has no tier, so getTier gives 5 for it and it is listed last.
        for (String[] row : new String[][]{{"us-1", "US", "1"}, {"de-1", "DE", "2"}, {"de-2", "DE", "2"}, {"fr-1", "FR", null}}) {
            HashMap<String, String> server = new HashMap<>();
            server.put("name", row[0]);
            server.put("country", row[1]);
            if (row[2] != null) server.put("tier", row[2]);
            model.servers.add(server);
        }
        model.refreshCountries();
        // Two DE servers still give one entry per country, ordered by tier.
        assertEquals(Arrays.asList("United States", "Germany", "France"), model.countries);
        assertEquals(1, ServerTiers.getTier("US"));
        assertEquals(2, ServerTiers.getTier("DE"));
        assertEquals(5, ServerTiers.getTier("FR"));
        model.countryCode = "DE";
        // Repeated picks, every one of which must be a DE server.
        for (int i = 0; i < 20; i++) assertEquals("DE", model.pickServer().get("country"));
        // A country with no server still yields some server.
        model.countryCode = "JP";
        assertNotNull(model.pickServer());
    }
}
