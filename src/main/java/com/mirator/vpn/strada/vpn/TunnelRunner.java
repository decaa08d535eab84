/*
 * Carries one VPN connection: run() opens a protected socket to the server, exchanges a handshake
 * whose reply configures the platform tunnel through establishVpn, and then moves packets with
 * three workers. TunnelReader copies tunnel packets to the server and TunnelWriter copies server
 * messages into the tunnel, each on a new thread, while TunnelCloser runs on this thread watching
 * TunnelSettings.bytesIn for idleness; they share one lock and each ends by calling stop().
 * CodecSelector does the framing on whichever of the streams, datagramSocket or webSocket a
 * handshake method filled in. When run() ends it stops itself and, if still the service's current
 * runner, disconnects the service.
 */
package com.mirator.vpn.strada.vpn;

import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.os.ParcelFileDescriptor;

import androidx.navigation.i_2;

import app.transport.CodecSelector;
import app.transport.WebSocketClient;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReentrantLock;

public class TunnelRunner implements Runnable {

    /**
     * Indexed by a nibble 0 to 15 to build hexEncodedParams' upper-case digits.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public final VpnService service;
    public final int id;
    public String serverAddress, sessionName;
    public String user, password, protocol;
    public String cipher, auth;
    public String ca, cert, privateKey;
    public String key, tlsAuth, extra;
    public SocketAddress remoteAddress;
    public TunnelListener listener;
    public int port;
    public PendingIntent configureIntent;
    public i_2 navigator = null;
    public OutputStream outputStream = null;
    public InputStream inputStream = null;
    public FileInputStream fileInput = null;
    public FileOutputStream fileOutput = null;
    public Socket socket = null;
    public DatagramSocket datagramSocket = null;
    public WebSocketClient webSocket = null;
    public CodecSelector codecSelector = new CodecSelector();
    /**
     * Each constructor overwrites this, so it points to the most recently created runner, which
     * need not be the one still running.
     */
    public static TunnelRunner instance = null;
    public final TunnelSettings settings = new TunnelSettings();
    public int retryCount = 0;
    /**
     * With maxRetries 1, run() makes a single connection attempt per runner.
     */
    public int maxRetries = 1;
    /**
     * Cleared by stop(); the reader, writer and closer loops all test it, and run() checks it
     * before using a new descriptor.
     */
    public boolean running = true;
    public ParcelFileDescriptor tunnelDescriptor = null;
    /**
     * Package names establishVpn keeps out of the tunnel; empty by default.
     */
    public static String[] disallowedApps =  new String[0];

    /** Handshake over a WebSocket. */
    public final ParcelFileDescriptor handshakeOverWebSocket(WebSocketClient webSocketClient) throws IOException {
        webSocket = webSocketClient;
        return handshake();
    }

    /** Handshake over a TCP stream. */
    public final ParcelFileDescriptor handshakeOverTcp(OutputStream outputStream, InputStream inputStream) throws IOException {
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        return handshake();
    }

    /** Handshake over a connected UDP socket; the reply must come within 5 s. */
    public final ParcelFileDescriptor handshakeOverUdp(DatagramSocket datagramSocket) throws IOException {
        this.datagramSocket = datagramSocket;
        // A receive on this socket now fails with SocketTimeoutException after 5 s, which ends
        // run(); the timeout is cleared afterwards so later reads wait without limit.
        datagramSocket.setSoTimeout(5000);
        ParcelFileDescriptor descriptor = handshake();
        datagramSocket.setSoTimeout(0);
        return descriptor;
    }

    /**
     * Sends the connection's parameters (hexEncodedParams()) and reads the server's answer: the parameter string
     * establishVpn takes, or "e,<reason>" when the server refuses.
     */
    private ParcelFileDescriptor handshake() throws IOException {
        // The parameters go out as hex text, so the message is plain ASCII whatever bytes the
        // key=value lines hold.
        byte[] hello = hexEncodedParams().getBytes(StandardCharsets.US_ASCII);
        codecSelector.write(this, hello, hello.length);
        String reply = new String(codecSelector.read(this), StandardCharsets.US_ASCII).trim();
        // An empty reply or one starting "e," throws IOException, which run() catches, ending in a
        // disconnect.
        if (reply.isEmpty() || reply.startsWith("e,")) throw new IOException("refused: " + reply);
        return establishVpn(reply);
    }

    /**
     * Opens the server row's transport (udp, ws or tcp), protected from the tunnel, and carries
     * packets until the tunnel stops or goes idle; then reports the end to the service.
     */
    @Override
    public void run() {
        try {
            while (running && retryCount < maxRetries) {
                retryCount++;
                // InetSocketAddress resolves a host name here, before the socket is protected and
                // connected.
                remoteAddress = new InetSocketAddress(serverAddress, port);
                // No protocol means TCP; case is ignored, so "UDP" matches "udp".
                String transport = protocol == null ? "tcp" : protocol.toLowerCase();
                ParcelFileDescriptor descriptor;
                if (transport.equals("udp")) {
                    DatagramSocket datagram = new DatagramSocket();
                    // protect keeps this socket's traffic outside the tunnel, so the tunnel's own
                    // transport does not loop back into it.
                    service.protect(datagram);
                    datagram.connect(remoteAddress);
                    descriptor = handshakeOverUdp(datagram);
                } else {
                    socket = new Socket();
                    service.protect(socket);
                    // Ten-second connect timeout; a failure throws IOException and ends run().
                    socket.connect(remoteAddress, 10000);
                    // Any transport starting with "ws" or named "websocket" uses the WebSocket
                    // client over the connected socket; every other value uses the raw TCP
                    // streams.
                    if (transport.startsWith("ws") || transport.equals("websocket")) {
                        descriptor = handshakeOverWebSocket(new WebSocketClient(socket, serverAddress, port));
                    } else {
                        descriptor = handshakeOverTcp(socket.getOutputStream(), socket.getInputStream());
                    }
                }
                // A null descriptor, as establish gives when the app lacks VPN consent, or a stop
                // during the handshake ends the loop without starting workers.
                if (descriptor == null || !running) break;
                tunnelDescriptor = descriptor;
                // Both streams wrap the same tunnel descriptor: reads take packets leaving the
                // device, writes inject packets arriving from the server.
                fileInput = new FileInputStream(descriptor.getFileDescriptor());
                fileOutput = new FileOutputStream(descriptor.getFileDescriptor());
                settings.startTime = System.currentTimeMillis();
                settings.enabled = true;
                // One lock per connection, shared by the three workers so their stop() calls do
                // not overlap.
                ReentrantLock lock = new ReentrantLock();
                new Thread(new TunnelReader(this, lock), "TunnelReader").start();
                new Thread(new TunnelWriter(this, lock), "TunnelWriter").start();
                // Runs on this thread and returns only when the tunnel stops or idles, so each
                // loop pass waits for its connection to end.
                new TunnelCloser(this, lock).run();
            }
        } catch (IOException | RuntimeException exc) {
            exc.printStackTrace();
        } finally {
            // Runs on every exit, normal or by exception; the check keeps a runner already
            // replaced by a newer connect() from disconnecting the newer one.
            stop();
            if (service.tunnelRunner == this) service.disconnect();
        }
    }

    /**
     * Stops the tunnel: closes the transport and the tunnel descriptor.
     */
    public void stop() {
        // Clearing running first makes the other loops exit at their next check; stop can be
        // called several times, by each worker and by run().
        running = false;
        settings.enabled = false;
        if (webSocket != null) webSocket.close();
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        if (datagramSocket != null) datagramSocket.close();
        try {
            // Closing the descriptor takes down this runner's platform tunnel and makes the
            // reader's and writer's file streams fail.
            if (tunnelDescriptor != null) tunnelDescriptor.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The connection's parameters (extra: one "key=value" line each, credentials included) as
     * upper-case hex of their UTF-8 bytes, so any transport carries them as one ASCII message.
     */
    public final String hexEncodedParams() {
        StringBuilder hex = new StringBuilder();
        for (byte b : (extra == null ? "" : extra).getBytes(StandardCharsets.UTF_8)) {
            // Example: the byte 0x4B gives HEX_DIGITS[4] and HEX_DIGITS[11], "4B"; the & 15 masks
            // drop the sign extension of bytes above 0x7F.
            hex.append(HEX_DIGITS[(b >> 4) & 15]).append(HEX_DIGITS[b & 15]);
        }
        return hex.toString();
    }

    public TunnelRunner(VpnService service, int id, String serverAddress, String vpnName, int port, String username, String password, String protocol, String cipher, String authType, String key, String ca, String cert, String privateKey, String keyDirection, String extra) {
        instance = this;
        this.service = service;
        this.id = id;
        this.serverAddress = serverAddress;
        // vpnName must be non-null; the trimmed name is the session the system shows.
        this.sessionName = vpnName.trim();
        this.port = port;
        this.user = username;
        this.password = password;
        this.protocol = protocol;
        this.cipher = cipher;
        this.auth = authType;
        this.key = key;
        this.ca = ca;
        this.cert = cert;
        this.privateKey = privateKey;
        this.tlsAuth = keyDirection;
        this.extra = extra;
    }

    public interface TunnelListener {}

    // Each space-separated entry is a one-letter code followed by comma-separated values.
    public final ParcelFileDescriptor establishVpn(String extra) {
        VpnService.Builder builder = service.new Builder();
        // Entries split on single spaces and fields on commas, and unknown letters are ignored; a
        // bad number is only logged, but a missing field or an empty entry throws an index
        // exception that run() catches.
        for (String arg : extra.split(" ")) {
            String[] value = arg.split(",");
            try {
                switch (value[0].charAt(0)) {
                    case 'm':
                        // The value is parsed as a short, so an MTU above 32767 fails parsing and
                        // is skipped.
                        builder.setMtu(Short.parseShort(value[1]));
                        break;
                    case 'a':
                        builder.addAddress(value[1], Integer.parseInt(value[2]));
                        break;
                    case 'r':
                        builder.addRoute(value[1], Integer.parseInt(value[2]));
                        break;
                    case 'd':
                        builder.addDnsServer(value[1]);
                        break;
                    case 's':
                        builder.addSearchDomain(value[1]);
                        break;
                    case 'k':
                        int mills = Integer.parseInt(value[1]);
                        // The value is in seconds: "k,30" gives 30 * 1000 = 30000 ms for
                        // TunnelCloser's idle check.
                        settings.timeoutMs = mills * 1000;
                        break;
                }
            } catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        // An unknown package is skipped; the names after it are still added.
        for (String excluded : disallowedApps) {
            try {
                builder.addDisallowedApplication(excluded);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // configureIntent, set by VpnService.connect, is what the system opens from its VPN
        // settings entry.
        builder.setSession(this.sessionName)
                .setConfigureIntent(this.configureIntent);
        // Locking on the service orders establish against connect and disconnect, which are
        // synchronized on the same object.
        synchronized (service) {
            ParcelFileDescriptor result = builder.establish();
            TunnelListener listener = this.listener;
            if (listener != null) {

                    // A listener that is not a VpnThreadListener makes this cast throw ClassCastException.
                    final VpnService service = (VpnService) ((androidx.media2.player.VpnThreadListener) listener).service;
                    final Thread thread = (Thread) ((androidx.media2.player.VpnThreadListener) listener).thread;
                    service.stopping = true;
                    // Clears vpnThread only if it still holds this thread, leaving a newer
                    // connect's thread in place.
                    service.vpnThread.compareAndSet(thread, null);
                    // A non-null result makes replaceTunnel report Connected; a null result only
                    // removes the current tunnel.
                    service.replaceTunnel(new VpnService.ThreadDescriptorPair(thread, result));

            }
            return result;
        }
    }

    /**
     * Shared across the worker threads; volatile makes each write visible to the others, and each
     * counter has one writer (bytesOut TunnelReader, bytesIn TunnelWriter), so its += needs no
     * lock.
     */
    public class TunnelSettings {

        public volatile long bytesOut;
        public volatile long bytesIn;
        public volatile int mode = 1;
        public volatile long startTime = 0;
        /**
         * Idle limit for TunnelCloser, 5000 ms unless the server's k entry sets it.
         */
        public volatile int timeoutMs = 5000;
        public volatile boolean enabled = false;
    }
}
