/*
 * Drives the toolbar speed test through AppRun on a Robolectric app, then checks its parts
 * directly. The first test runs a full test against the local speed server and checks the needle,
 * chart and result texts. It then stops the server and expects a failure that leaves the start
 * button usable. The second test exercises PingTest and SpeedTestRunner's server pick and
 * measuring phases without the UI, and the third pins the gauge's speed-to-angle mapping. Tests
 * that stop SpeedServer rely on tearDown to start it again.
 */
package com.mirator.vpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;

import host.AppRun;
import localserver.LocalServer;
import localserver.SpeedServer;
import ping.PingTest;
import speedtest.SpeedResult;
import speedtest.SpeedSample;
import speedtest.SpeedTestRunner;

/** The speed test from the main toolbar, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppRun.
     */
    final AppRun run = new AppRun();

    @After
    public void tearDown() {
        // Both network tests stop SpeedServer, so it is started again here for whichever test runs
        // next, even after a failed assertion.
        SpeedServer.start();
        run.end();
    }

    String text(int id) {
        // Reads from whatever activity is on top when called, so inside a wait it follows screen
        // changes.
        return ((TextView) run.top().findViewById(id)).getText().toString();
    }

    @Test
    public void testMovesNeedleAndChartShowsResultsAndFailsWithTheServerDown() throws Exception {
        // Committed before start so the splash skips the privacy screen and goes on to
        // MainActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("privacy_accepted", true).commit();
        run.start();
        assertTrue(run.waitFor(MainActivity.class, 30000));
        run.step("tap btnSpeedTest");
        SpeedTestActivity screen = (SpeedTestActivity) run.top();
        run.step("tap btnStartTest");
        assertTrue(run.waitUntil(() -> text(R.id.tvSpeedStatus).equals("Done"), 30000));
        // the needle went back to rest from the last sample's angle
        Field from = RotateAnimation.class.getDeclaredField("mFromDegrees");
        // The field is private in RotateAnimation, so its access check has to be turned off before
        // it can be read.
        from.setAccessible(true);
        assertTrue((float) from.get(screen.findViewById(R.id.imgNeedle).getAnimation()) > 0);
        assertTrue(screen.speedChart.chartData.getEntryCount() > 0);
        assertTrue(text(R.id.tvPing).matches("\\d+\\.\\d ms"));
        // Accepts both unit forms the formatter produces, such as "512bps" and "2.5Mbs".
        assertTrue(text(R.id.tvDownloadResult).matches("[\\d.,]+ [KMG]?b(p)?s"));
        assertTrue(text(R.id.tvUploadResult).matches("[\\d.,]+ [KMG]?b(p)?s"));
        assertTrue(run.shown("layoutResults"));
        assertTrue(screen.startButton.isEnabled());

        // With the server stopped, the second run must fail at the server pick, reset the static
        // needle angle to 0 and enable the button again.
        SpeedServer.stop();
        run.step("tap btnStartTest");
        assertTrue(run.waitUntil(() -> text(R.id.tvSpeedStatus).equals("Failed: No server answers"), 15000));
        assertTrue(screen.startButton.isEnabled());
        assertEquals(0, SpeedTestActivity.needleAngle);
    }

    @Test
    public void pingCountsLostAttemptsAndThePickTakesAnAnsweringServer() throws Exception {
        int closed;
        // Binding port 0 lets the system choose a free port, and closing the socket at once leaves
        // a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Both attempts against the closed port fail, so loss is 100 percent and the latency stays
        // at 0.
        PingTest lost = new PingTest("127.0.0.1:" + closed, 2);
        lost.run();
        assertEquals(0, lost.latency, 0);
        assertEquals(100, lost.packetLoss);

        LocalServer.start();
        SpeedTestRunner runner = new SpeedTestRunner();
        // An empty server list reports "No server", which differs from the "No server answers" of
        // a list where none replies.
        assertEquals("No server", runner.pickServer().error);
        for (String port : new String[]{String.valueOf(closed), "18200"}) {
            HashMap<String, String> row = new HashMap<>();
            row.put("name", port);
            row.put("url", "http://127.0.0.1:" + port + "/");
            runner.servers.add(row);
        }
        // The closed port is listed first, so getting 18200 shows that the pick skips a server
        // that doesn't answer rather than taking the first row.
        SpeedResult picked = runner.pickServer();
        assertNull(picked.error);
        assertEquals("18200", picked.name);
        assertTrue(picked.latency > 0);

        // samples every SAMPLE_BYTES, then the whole phase
        for (int phase : new int[]{SpeedSample.DOWNLOAD, SpeedSample.UPLOAD}) {
            List<SpeedSample> samples = runner.measure(picked, phase, sample -> { });
            // There is one sample per SAMPLE_BYTES plus the closing whole-phase sample, whose byte
            // count is the full PHASE_BYTES.
            assertEquals(SpeedTestRunner.PHASE_BYTES / SpeedTestRunner.SAMPLE_BYTES + 1, samples.size());
            assertEquals(SpeedTestRunner.PHASE_BYTES, samples.get(samples.size() - 1).bytes);
            for (SpeedSample s : samples) assertTrue(s.rate > 0);
        }
        // 1,000,000 bytes times 8 bits is 8,000,000, so a time argument of 1,000,000,000 counts as
        // one second for the rate.
        assertEquals(8e6, new SpeedSample(SpeedSample.DOWNLOAD, 1_000_000, 1_000_000_000L).rate, 0);

        SpeedServer.stop();
        assertEquals("No server answers", runner.pickServer().error);
    }

    @Test
    public void needleAngleFollowsTheGaugeRanges() {
        SpeedTestActivity screen = new SpeedTestActivity();
        double[] mbps = {0, 0.5, 1, 1.5, 10, 20, 30, 50, 75, 100, 1000, Double.NaN};
        int[] angles = {0, 15, 30, 39, 90, 135, 170, 205, 240, 270, 270, 270};
        // The speed is the message, so a failing row names its input. The points 1 → 30, 10 → 90
        // and 100 → 270 pin the curve, 1.5 gives 39, and NaN and anything from 100 up stop at 270.
        for (int i = 0; i < mbps.length; i++) assertEquals("" + mbps[i], angles[i], screen.speedToAngle(mbps[i]));
    }
}
