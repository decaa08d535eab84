/*
 * The platform VPN service that owns the connection: onStartCommand copies the server, port,
 * credentials and every extra of the start intent into fields and calls connect, or calls
 * disconnect for the stop action. connect builds a TunnelRunner with a VpnThreadListener naming
 * its thread, so once establishVpn succeeds the runner hands the tunnel back through
 * replaceTunnel, which reports Connected. vpnThread and tunnelPair hold the current thread and
 * established descriptor; disconnect clears both, stops the runner and stops the service.
 */
package com.mirator.vpn.strada.vpn;

import app.config.ConfigStrings;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.util.Pair;

import androidx.media2.player.VpnThreadListener;

import com.mirator.vpn.ui.MainActivity;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subclass of the platform VpnService: starts a TunnelRunner per connection and reports the
 * tunnel's state by broadcast.
 */
public class VpnService extends android.net.VpnService {

    /**
     * Connects: a new TunnelRunner on its own thread replaces any earlier one.
     */
    public synchronized void connect() {
        TunnelRunner old = tunnelRunner;
        // generation numbers runners 1, 2, 3 in creation order; server becomes the address,
        // serverHost the session name, and connectionParams the extra that hexEncodedParams sends.
        tunnelRunner = new TunnelRunner(this, generation.getAndIncrement(), server, serverHost, port, username,
                password, protocol, cipher, null, null, null, null, null, null, connectionParams);
        tunnelRunner.configureIntent = notificationIntent;
        Thread thread = new Thread(tunnelRunner, "TunnelRunner");
        // Lets establishVpn find this service and thread when it hands over the tunnel.
        tunnelRunner.listener = new VpnThreadListener(this, thread);
        running = true;
        // The old runner is stopped after the new one is installed, so its run() sees it is no
        // longer current and does not disconnect the service.
        if (old != null) old.stop();
        Thread previous = vpnThread.getAndSet(thread);
        // Interrupting the previous thread cuts short its TunnelCloser sleep.
        if (previous != null) previous.interrupt();
        VpnStateManager.send(this, VpnStateManager.ConnectionState.Connecting);
        thread.start();
    }

    /**
     * Disconnects: stops the tunnel, reports Disconnected and stops the service.
     */
    public synchronized void disconnect() {
        TunnelRunner runner = tunnelRunner;
        // Clearing tunnelRunner first means the runner's own finally block does not call
        // disconnect again.
        tunnelRunner = null;
        running = false;
        Thread thread = vpnThread.getAndSet(null);
        if (thread != null) thread.interrupt();
        if (runner != null) runner.stop();
        // Closes the established descriptor and interrupts its thread without reporting Connected.
        replaceTunnel(null);
        VpnStateManager.send(this, VpnStateManager.ConnectionState.Disconnected);
        stopSelf();
    }

    public final static String startAction;
    public static String stopAction = "";
    public final static String statusAction;
    public static String packageName = "";
    public static String connectionStateAction = "";

    static {
        // The actions are fixed from packageName
        // as it stands at class initialization. Later changes to packageName do not rebuild them.
        startAction = packageName + ".START";
        // stopAction is not final and is the only action onStartCommand checks; any other action,
        // startAction included, connects.
        stopAction = packageName + ".STOP";
        statusAction = packageName + ".STATUS";
    }

    /**
     * Thread running the current TunnelRunner; connect and disconnect swap it atomically and
     * interrupt the one replaced.
     */
    public final AtomicReference<Thread> vpnThread = new AtomicReference<>();
    /**
     * The established tunnel: its descriptor paired with the thread that made it.
     */
    public final AtomicReference<ThreadDescriptorPair> tunnelPair = new AtomicReference<>();
    public AtomicInteger generation = new AtomicInteger(1);
    /**
     * A runner ends by disconnecting the service only while it is still this one.
     */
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
    public String connectionParams;
    public String user;
    public String secret;

    public String host;
    public String server;
    public int port;
    public String serverHost;
    public String protocol;

    public VpnService() {
        // host, server, serverHost, user and secret all start as the same config value until
        // onStartCommand overwrites them.
        String initial = ConfigStrings.get("11");
        host = initial;
        server = initial;
        // The port depends on the sign of the stored selector value.
        int selector = ConfigStrings.get(34);
        // A selector of 0 gives port 443, positive and negative values give the other two
        // constants; onStartCommand replaces the port when the intent carries one that parses.
        this.port = selector >= 0 ? selector != 0 ? 1503113536 : 443 : 1870534704;
        serverHost = initial;
        user = initial;
        secret = initial;
    }

    /**
     * Swaps in the established tunnel (or none), closing the one it replaces.
     */
    public final void replaceTunnel(ThreadDescriptorPair tunnel) {
        // getAndSet makes the swap atomic, so each old tunnel is taken by exactly one caller.
        ThreadDescriptorPair old = tunnelPair.getAndSet(tunnel);
        if (old != null) {
            try {
                if (old.second != null) old.second.close();
            } catch (IOException ignored) {
            }
            // The check keeps the calling thread from interrupting itself.
            if (old.first != Thread.currentThread()) old.first.interrupt();
        }
        if (tunnel != null && tunnel.second != null) {
            // Only a real descriptor reports Connected; disconnect passes null and reports
            // Disconnected itself.
            VpnStateManager.send(this, VpnStateManager.ConnectionState.Connected);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * stopAction disconnects; anything else connects with the intent's parameters (VpnManager's).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled like the stop action.
        if (intent == null || stopAction.equals(intent.getAction())) {
            disconnect();
            return START_NOT_STICKY;
        }
        host = server = serverHost = intent.getStringExtra("server");
        try {
            // A missing or non-numeric port keeps the previous value, since parseInt of null also
            // throws NumberFormatException.
            port = Integer.parseInt(intent.getStringExtra("port"));
        } catch (NumberFormatException ignored) {
        }
        username = user = intent.getStringExtra("username");
        password = secret = intent.getStringExtra("password");
        protocol = intent.getStringExtra("protocol");
        StringBuilder params = new StringBuilder();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                // Every extra becomes one key=value line, credentials included; a non-string extra
                // reads as null and is written as "null".
                params.append(key).append('=').append(intent.getStringExtra(key)).append('\n');
            }
        }
        connectionParams = params.toString();
        connect();
        // Not sticky, so a killed service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Only a running service disconnects here, which sends Disconnected and calls stopSelf.
        if (running) disconnect();
        super.onDestroy();
    }

    public static class ThreadDescriptorPair extends Pair<Thread, ParcelFileDescriptor> {

        public ThreadDescriptorPair(Thread first, ParcelFileDescriptor second) {
            super(first, second);
        }
    }
}
