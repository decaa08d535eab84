/*
 * Runs a speed test against server rows the caller puts in servers. pickServer pings each row's
 * host three times and keeps the lowest mean latency; measure then streams bytes from or to that
 * server, calling the listener with a running rate every 256 KiB and returning all samples.
 * Setting cancelled from another thread stops a running phase.
 */
package speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import ping.PingTest;

/**
 * Talks to the speed-test servers (rows with "name" and "url"): picks the nearest by ping, then
 * moves bytes down ("download?bytes=N") and up ("upload") and samples the rate as they go.
 */
public class SpeedTestRunner {
    /**
     * 16 MiB, 16,777,216 bytes, the most a phase moves.
     */
    public static final int PHASE_BYTES = 16 << 20;
    /**
     * 256 KiB, so a full phase gives 64 running samples plus the final one.
     */
    public static final int SAMPLE_BYTES = 256 << 10;
    /**
     * A 10 s wall-clock cap per phase.
     */
    public static final long MAX_PHASE_NANOS = 10_000_000_000L;

    public interface SampleListener {
        void onSample(SpeedSample sample);
    }

    public final List<HashMap<String, String>> servers = new ArrayList<>();
    public volatile boolean cancelled = false;

    public static String hostOf(String url) throws IOException {
        URL u = new URL(url);
        return u.getHost() + ":" + (u.getPort() < 0 ? u.getDefaultPort() : u.getPort());
    }

    /** The answering server with the lowest latency, or a result that says why there is none. */
    public SpeedResult pickServer() {
        SpeedResult best = null;
        for (HashMap<String, String> row : servers) {
            try {
                PingTest ping = new PingTest(hostOf(row.get("url")), 3);
                ping.run();
                // Latency 0 means no attempt answered; on equal latency the earlier row stays.
                if (ping.latency != 0 && (best == null || ping.latency < best.latency)) {
                    best = new SpeedResult(row.get("name"), row.get("url"), ping.latency, null);
                }
            } catch (IOException e) {
                // a row with a bad url is skipped
            }
        }
        // The error separates an empty list from servers that were all unreachable or malformed.
        return best != null ? best : new SpeedResult(null, null, 0, servers.isEmpty() ? "No server" : "No server answers");
    }

    /** Moves PHASE_BYTES (or what MAX_PHASE_NANOS allows) and reports a sample each SAMPLE_BYTES. */
    public List<SpeedSample> measure(SpeedResult server, int phase, SampleListener listener) throws IOException {
        List<SpeedSample> samples = new ArrayList<>();
        byte[] buffer = new byte[16 << 10];
        // The suffix is appended as is, so server.url must end with its path separator.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url + (phase == SpeedSample.DOWNLOAD ? "download?bytes=" + PHASE_BYTES : "upload")).openConnection();
        connection.setConnectTimeout(PingTest.TIMEOUT_MS);
        connection.setReadTimeout(PingTest.TIMEOUT_MS);
        try {
            InputStream in = null;
            OutputStream out = null;
            if (phase == SpeedSample.DOWNLOAD) {
                in = connection.getInputStream();
            } else {
                // One random buffer, written again on each pass, so no new bytes are made per
                // write.
                new Random().nextBytes(buffer);
                connection.setDoOutput(true);
                // Chunked mode streams the body instead of buffering the whole upload before
                // sending.
                connection.setChunkedStreamingMode(buffer.length);
                out = connection.getOutputStream();
            }
            long start = System.nanoTime();
            long bytes = 0;
            long next = SAMPLE_BYTES;
            while (bytes < PHASE_BYTES && !cancelled && System.nanoTime() - start < MAX_PHASE_NANOS) {
                int n = buffer.length;
                if (in != null) {
                    n = in.read(buffer);
                    if (n < 0) break;
                } else {
                    out.write(buffer);
                }
                bytes += n;
                // At most one sample per pass: with 16 KiB reads, the 16th full read reaches
                // 262,144 bytes, samples, and moves next to 524,288.
                if (bytes >= next) {
                    next += SAMPLE_BYTES;
                    SpeedSample sample = new SpeedSample(phase, bytes, System.nanoTime() - start);
                    samples.add(sample);
                    listener.onSample(sample);
                }
            }
            if (out != null) {
                out.close();
                // Closing the body and reading the code waits for the server's reply, so its time
                // counts in the final sample.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("upload refused");
            }
            if (bytes == 0) throw new IOException("no data");
            // the whole phase, once the server has everything
            samples.add(new SpeedSample(phase, bytes, System.nanoTime() - start));
        } finally {
            connection.disconnect();
        }
        return samples;
    }
}
