package com.mirator.vpn.strada.vpn;

import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.os.ParcelFileDescriptor;

import androidx.navigation.i_2;

import app.transport.CodecSelector;
import app.transport.WebSocketClient;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketAddress;

public class TunnelRunner implements Runnable {

    /**
     * Indexed by nibble value in upper case, so 10 maps to 'A' and 15 to 'F'.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public final VpnService service;
    public final int id;
    public String profileName, sessionName;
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
    public static TunnelRunner instance = null;
    public final TunnelSettings settings = new TunnelSettings();
    public int retryCount = 0;
    public int maxRetries = 1;
    public boolean running = true;
    public ParcelFileDescriptor tunnelDescriptor = null;
    /**
     * Empty by default, so no application is excluded unless this array is replaced before
     * establishVpn runs.
     */
    public static String[] disallowedApps =  new String[0];

    static {
        System.loadLibrary("rivers");
    }

    public final native ParcelFileDescriptor d(WebSocketClient webSocketClient);

    public final native ParcelFileDescriptor e(OutputStream outputStream, InputStream inputStream);

    public final native ParcelFileDescriptor f(DatagramSocket datagramSocket);

    @Override
    public native void run();

    public native void b();

    public final native String c();

    public TunnelRunner(VpnService service, int id, String profile, String vpnName, int port, String username, String password, String protocol, String cipher, String authType, String key, String ca, String cert, String privateKey, String keyDirection, String extra) {
        // Set first, so instance points at this runner even before its other fields are assigned.
        // Each new runner replaces the previous one.
        instance = this;
        this.service = service;
        this.id = id;
        this.profileName = profile;
        // trim() throws NullPointerException on null, so vpnName must be non-null.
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
        // Entries must be separated by single spaces and be non-empty. An empty entry makes
        // charAt(0) throw StringIndexOutOfBoundsException, and too few values throw
        // ArrayIndexOutOfBoundsException. Neither is caught here.
        for (String arg : extra.split(" ")) {
            String[] value = arg.split(",");
            try {
                // Unknown letters match no case and leave the builder unchanged.
                switch (value[0].charAt(0)) {
                    case 'm':
                        // Short.parseShort accepts only -32768 to 32767. Larger text throws, and
                        // that entry is skipped.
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
                        // The value is taken as seconds: "k,30" stores 30000 ms. Values above
                        // 2147483 overflow int.
                        int mills = Integer.parseInt(value[1]);
                        settings.timeoutMs = mills * 1000;
                        break;
                }
            } catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        try {
                // The try wraps the whole loop, so the first unknown package stops it and later
                // names are not added.
                for (String excluded : disallowedApps) {
                    builder.addDisallowedApplication(excluded);
                }
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        }
        builder.setSession(this.sessionName)
                .setConfigureIntent(this.configureIntent);
        // establish() and the listener handoff hold the service's monitor, so they cannot
        // interleave with other code synchronized on that service.
        synchronized (service) {
            // May return null when the app is not prepared for VPN. That null is still passed on
            // and returned.
            ParcelFileDescriptor result = builder.establish();
            TunnelListener listener = this.listener;
            if (listener != null) {

                    // A listener that is not a c_2 makes this cast throw ClassCastException.
                    final VpnService service = (VpnService) ((androidx.media2.player.c_2) listener).a;
                    final Thread thread = (Thread) ((androidx.media2.player.c_2) listener).b;
                    service.stopping = true;
                    // Clears vpnThread only if it still holds this thread, so a newer thread
                    // already stored there is kept.
                    service.vpnThread.compareAndSet(thread, null);
                    service.c(new VpnService.ThreadDescriptorPair(thread, result));

            }
            return result;
        }
    }

    /**
     * Inner class, so each settings object belongs to one runner. The volatile fields make writes
     * visible across threads without a lock.
     */
    public class TunnelSettings {

        public volatile long bytesOut;
        public volatile long bytesIn;
        public volatile int mode = 1;
        public volatile long startTime = 0;
        /**
         * Stays 5000 ms unless a "k" entry in establishVpn replaces it.
         */
        public volatile int timeoutMs = 5000;
        public volatile boolean enabled = false;
    }
}
