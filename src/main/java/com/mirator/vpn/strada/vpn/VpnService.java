package com.mirator.vpn.strada.vpn;

import app.config.ConfigStrings;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.util.Pair;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subclass of the platform VpnService. Lifecycle and tunnel handling are native.
 */
public class VpnService extends android.net.VpnService {

    public native void a();

    public native void b();

    public final static String startAction;
    public static String stopAction = "";
    public final static String statusAction;
    public static String packageName = "";
    public static String connectionStateAction = "";

    static {
        // The library loads before the actions are built. The actions are fixed from packageName
        // as it stands at class initialization. Later changes to packageName do not rebuild them.
        System.loadLibrary("rivers");
        startAction = packageName + ".START";
        stopAction = packageName + ".STOP";
        statusAction = packageName + ".STATUS";
    }

    public final AtomicReference<Thread> vpnThread = new AtomicReference<>();
    public final AtomicReference<ThreadDescriptorPair> tunnelPair = new AtomicReference<>();
    /**
     * Starts at 1.
     */
    public AtomicInteger generation = new AtomicInteger(1);
    public TunnelRunner tunnelRunner = null;

    public boolean stopping = false;
    public boolean running = false;
    public PendingIntent notificationIntent;

    public String address;
    public String route;
    public String dnsServer;
    public String searchDomain;
    public String username;
    public String password;
    public String cipher;
    public String token;
    public String user;
    public String secret;

    public String host;
    public String server;
    public int port;
    public String serverHost;

    public VpnService() {
        // host, server, serverHost, user and secret all start from this same config value.
        String initial = ConfigStrings.get("11");
        host = initial;
        server = initial;
        // The port depends on the sign of the stored selector value.
        int selector = ConfigStrings.get(34);
        // Zero gives 443. Positive and negative values each map to their own fixed number.
        this.port = selector >= 0 ? selector != 0 ? 1503113536 : 443 : 1870534704;
        serverHost = initial;
        user = initial;
        secret = initial;
    }

    public final native void c(ThreadDescriptorPair tunnel);

    @Override
    public native void onCreate();

    @Override
    public native int onStartCommand(Intent intent, int flags, int startId);

    @Override
    public native void onDestroy();

    /**
     * Named Pair subtype that keeps a thread and its tunnel descriptor together in tunnelPair.
     */
    public static class ThreadDescriptorPair extends Pair<Thread, ParcelFileDescriptor> {

        public ThreadDescriptorPair(Thread first, ParcelFileDescriptor second) {
            super(first, second);
        }
    }
}
