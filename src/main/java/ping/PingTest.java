package ping;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;

/**
 * Measures round trips to a host ("name" or "name:port", port 443 by default) by timing TCP
 * connects, through the proxy the system selects for https to that host, if any.
 */
public class PingTest {
    public static final int TIMEOUT_MS = 2000;

    public final String host;
    public final int count;
    /** Mean round trip in ms over the answered attempts; 0 when none answered. */
    public double latency = 0;
    /** Share of unanswered attempts, in percent. */
    public int packetLoss = 100;

    public PingTest(String host, int count) {
        this.host = host;
        this.count = count;
    }

    /** Blocks until every attempt has answered or timed out. */
    public void run() {
        URI uri = URI.create("https://" + host);
        int port = uri.getPort() < 0 ? 443 : uri.getPort();
        Proxy proxy = ProxySelector.getDefault().select(uri).get(0);
        int answered = 0;
        double total = 0;
        for (int i = 0; i < count; i++) {
            // a proxy resolves the name itself
            InetSocketAddress address = proxy.type() == Proxy.Type.DIRECT
                    ? new InetSocketAddress(uri.getHost(), port) : InetSocketAddress.createUnresolved(uri.getHost(), port);
            long start = System.nanoTime();
            try (Socket socket = new Socket(proxy)) {
                socket.connect(address, TIMEOUT_MS);
                total += (System.nanoTime() - start) / 1e6;
                answered++;
            } catch (IOException | IllegalArgumentException e) {
                // counted as lost
            }
        }
        latency = answered == 0 ? 0 : Math.ceil(total / answered * 10) / 10;
        packetLoss = (count - answered) * 100 / count;
    }
}
