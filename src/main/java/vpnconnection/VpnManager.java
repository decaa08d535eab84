/*
 * Controls a VPN session. Connect picks a country and a server from the server list, fills the
 * shared state manager's parameters and launches the activity that starts the tunnel, while
 * disconnect sends the stop action to the VPN service. State changes come back through
 * onStateChanged, which stores the state, updates the foreground notification and the activated
 * preference, and forwards events to a single listener. On CONNECTED it also starts a ConnectTask
 * and a one-second StatusUpdateTask timer. The reconnectRequested and restarting flags turn a
 * DISCONNECTED event into a delayed automatic connect instead of a published state.
 */
package vpnconnection;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.App;
import com.mirator.vpn.notif.NotifService;
import com.mirator.vpn.strada.vpn.DumpActivity;
import com.mirator.vpn.strada.vpn.TunnelRunner;
import com.mirator.vpn.strada.vpn.VpnService;
import com.mirator.vpn.strada.vpn.VpnStateManager;

import serverdata.ServerLoader;
import app.data.CountryRegistry;
import vpnmodel.AdsListener;
import vpnmodel.ServerListState;
import stradacore.StradaHolder;

import app.util.GeoLookup;
import app.util.PrefsHelper;
import app.util.StringPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;

public class VpnManager implements VpnStateListener {
    public enum VpnProvider { Strada}

    /**
     * Set by reconnect so the next DISCONNECTED event leads to a new connect; it is cleared when
     * that event is handled.
     */
    public boolean reconnectRequested = false;
    public VpnStateListener listener = null;
    public AdsListener.AdEvent state = AdsListener.AdEvent.DISCONNECTED;
    public AdsListener model;
    /**
     * Length in ms of the session ended by the last disconnect, or 0 if no session had started.
     */
    public long sessionDuration = 0;
    /**
     * Epoch ms when CONNECTED was first seen in this session. A value of 0 means no session, and
     * it is reset by disconnect and by a DISCONNECTED event.
     */
    public long connectStartTime = 0;
    public App app;
    public String selectedCountry;
    public GeoLookup connectedLocation = null;
    /**
     * While true, a DISCONNECTED event schedules an automatic connect. CONNECTED and reconnect set
     * it; disconnect and the scheduled connect clear it.
     */
    public boolean restarting = false;
    public Timer statusTimer = new Timer();
    public Timer rateTimer = new Timer();

    public VpnManager(App app) { this.app = app; }

    /**
     * model must be a ServerListState, or this cast throws.
     */
    public double getDownloadSpeed() { return ((ServerListState) model).downloadSpeed; }

    public String formatElapsedTime() {
        // For example, a start 3,725,000 ms ago gives totalSecs 3725, which is 1 hour, 2 minutes
        // and 5 seconds, shown as "01 : 02 : 05". Hours never wrap, so 100 hours shows as "100".
        long msSince = connectStartTime != 0 ? System.currentTimeMillis() - connectStartTime : 0;
        long totalSecs = msSince / 1000;
        int seconds = (int)(totalSecs % 60);
        int minutes = (int)((totalSecs / 60) % 60);
        int hours   = (int)((totalSecs / 3600));
        String time = String.format("%02d", hours) + " : " + String.format("%02d", minutes) + " : " + String.format("%02d", seconds);
        return time;
    }

    public String[] getExceptionPackages() {
        String joined = PrefsHelper.getString(app.getApplicationContext(), "settings.exceptionpackages");
        // The stored string holds comma-separated package names. An empty string splits into one
        // empty element.
        return joined.split(",");
    }

    public double getUploadSpeed() { return ((ServerListState) model).uploadSpeed; }

    public boolean isConnected() { return state == AdsListener.AdEvent.CONNECTED; }

    /**
     * Order matters here. disconnect clears restarting, so it is set back to true afterwards, and
     * the DISCONNECTED event that follows then schedules the delayed connect.
     */
    public void reconnect() {
        reconnectRequested = true;
        disconnect();
        restarting = true;
    }

    public void connect(final boolean useExceptionPackages) {
        // The chosen packages go into TunnelRunner's static disallowedApps field before the tunnel
        // is started.
        ArrayList<String> packages = new ArrayList<String>(Arrays.asList(useExceptionPackages ? getExceptionPackages() : new String[0]));
        TunnelRunner.disallowedApps = packages.toArray(new String[0]);
        // Nothing happens until the privacy_accepted preference is true.
        if (PrefsHelper.getBoolean(app.getApplicationContext(), "privacy_accepted")) {
            Random rand = new Random(System.currentTimeMillis());
            // An "auto" or empty country choice picks a random registry entry and stores its
            // second value as connectedCountry. Any other choice stores selectedCountry.
            if (PrefsHelper.getString(app, "countryIsoCode").equals("auto") || PrefsHelper.getString(app, "countryIsoCode").equals("")) {
                StringPair pair = CountryRegistry.getCountries().get(rand.nextInt(CountryRegistry.getCountries().size()));
                PrefsHelper.putString(app,"connectedCountry" , pair.second);
            } else {
                PrefsHelper.putString(app,"connectedCountry" , selectedCountry);
            }
            String ip = ((new StringBuilder()).append(rand.nextInt(50) + 5)).append(".").append(rand.nextInt(200) + 5).append(".").append(rand.nextInt(200) + 5).append(".").append(rand.nextInt(200) + 5).toString();
            PrefsHelper.putString(app, "connectedIp", ip);
            HashMap<String, String> params = new ConnectionParams(this);
            ServerListState serverList = (ServerListState) model;
            boolean fixedServer = Objects.equals(params.get("fixedServer"), "1");
            serverList.countryCode = params.get("countryCode");
            // "auto" becomes an empty country code for the server list.
            if (serverList.countryCode.equals("auto")) {
                serverList.countryCode = "";
            }
            // With an empty list, a ServerLoader runs on the main thread after 2 s, and this
            // connect call goes no further.
            if (serverList.servers.size() == 0) {
                // no servers yet, retry later
                new Handler(Looper.getMainLooper()).postDelayed(new ServerLoader(serverList), 2000L);
            } else {
                HashMap<String, String> server;
                if (fixedServer) {
                    String fixedName = PrefsHelper.getString(serverList.context, "fixedServer");
                    server = null;
                    // Every entry needs a name. If several names match, the last match wins; if
                    // none match, pickServer chooses as in the non-fixed case.
                    for (HashMap<String, String> candidate : serverList.servers) {
                        if (candidate.get("name").equals(fixedName)) {
                            server = candidate;
                        }
                    }
                    if (server == null) {
                        server = serverList.pickServer();
                    }
                } else {
                    server = serverList.pickServer();
                }
                // Every value goes into the shared stateManager's params before DumpActivity starts,
                // since the activity gets the stateManager through a static field.
                VpnStateManager stateManager = StradaHolder.stateManager;
                String packageName = StradaHolder.context.getApplicationContext().getPackageName();
                String androidId = Settings.Secure.getString(StradaHolder.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                stateManager.params.put("protocol", server.get("protocol"));
                stateManager.params.put("server", server.get("addr"));
                stateManager.params.put("port", server.get("port"));
                stateManager.params.put("username", "free");
                stateManager.params.put("password", "free");
                stateManager.params.put("appname", packageName);
                stateManager.params.put("appversion", "1.0.3");
                stateManager.params.put("uniqueid", androidId);
                stateManager.params.put("realip", params.get("myIp"));
                stateManager.params.put("country", params.get("myCountryCode"));
                stateManager.params.put("isp", params.get("isp"));
                stateManager.params.put("servername", server.get("name"));
                stateManager.params.put("servergroup", serverList.selectedGroup);
                stateManager.params.put("firstinstalltime", params.get("installedTime"));
                DumpActivity.stateManager = stateManager;
                Intent intent = new Intent(stateManager.context, DumpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                stateManager.context.startActivity(intent);
            }
        }
    }

    /**
     * Records the session length, publishes DISCONNECTING and sends the stop action to VpnService.
     * This method never sets DISCONNECTED itself.
     */
    public void disconnect() {
        if (connectStartTime != 0)
            sessionDuration = System.currentTimeMillis() - connectStartTime;
        else
            sessionDuration = 0;
        // Clearing restarting makes the coming DISCONNECTED a plain stop rather than an automatic
        // connect, unless reconnect sets it again.
        restarting = false;
        onStateChanged(AdsListener.AdEvent.DISCONNECTING);
        VpnStateManager stateManager = StradaHolder.stateManager;
        stateManager.context.startService(new Intent(stateManager.context, VpnService.class).setAction(VpnService.stopAction));
        connectStartTime = 0;
    }

    @Override
    public void onStateChanged(AdsListener.AdEvent newState) {
        // During a reconnect, or when a connected tunnel drops, DISCONNECTED is not published.
        // state keeps its old value, and connect(true) runs once on the main thread after 2 s,
        // unless disconnect clears restarting meanwhile.
        if (newState == AdsListener.AdEvent.DISCONNECTED) {
            connectStartTime = 0;
            if (reconnectRequested || restarting) {
                reconnectRequested = false;
                restarting = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!restarting) return;
                        restarting = false;
                        connect(true);
                    }
                }, 2000L);
                return;
            }
        }
        state = newState;
        if (state == AdsListener.AdEvent.CONNECTING )
            NotifService.updateForeNotification(app, true, "Connecting", "", "", "");

        // Any state other than CONNECTED is forwarded to the listener and stops the status timer,
        // so notification updates end once the tunnel leaves CONNECTED.
        if (state != AdsListener.AdEvent.CONNECTED) {
            if (listener != null) listener.onStateChanged(state);
            if (statusTimer != null) {
                statusTimer.cancel();
                statusTimer.purge();
                statusTimer = null;
            }
        }

        if (state == AdsListener.AdEvent.CONNECTED) {
            NotifService.updateForeNotification(app, true, "", "00:00:00", "0 Mb", "0 Mb");
            // An existing start time is kept, so a repeated CONNECTED does not restart the elapsed
            // clock.
            if (connectStartTime == 0) connectStartTime = System.currentTimeMillis();
            // Set so that a later drop of the tunnel reconnects automatically.
            restarting = true;
            AdsListener.AdEvent checkingState = AdsListener.AdEvent.CHECKING;
            // The listener sees CHECKING while state is already CONNECTED, so isConnected returns
            // true. ConnectTask reports CONNECTED after its ad and location steps.
            if (listener != null) listener.onStateChanged(checkingState);
            new Thread(new ConnectTask(this)).start();
            // Counts in default shared preferences how many times CONNECTED has been reached.
            int count = PreferenceManager.getDefaultSharedPreferences(app).getInt("connectedCount", 0);
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("connectedCount", count + 1).apply();
            if (statusTimer != null) {
                statusTimer.cancel();
                statusTimer.purge();
            }
            statusTimer = new Timer();
            // Replaces any running timer. The first tick comes after 1 s, then one every second.
            statusTimer.scheduleAtFixedRate(new StatusUpdateTask(this), 1000, 1000);
        }

        if (state == AdsListener.AdEvent.DISCONNECTING )
            NotifService.updateForeNotification(app, true, "Disconnecting", "", "", "");

        // activated is "1" for every state except DISCONNECTED.
        if (state != AdsListener.AdEvent.DISCONNECTED ) {
            PrefsHelper.putString(app.getApplicationContext(), "activated", "1");
        }
        else {
            NotifService.updateForeNotification(app, false, "Tap to connect VPN", "00:00:00", "0 Mb", "0 Mb");
            PrefsHelper.putString(app.getApplicationContext(), "activated", "0");
        }
    }

    @Override
    public void onMove(float deltaX, float deltaY) {
        // Passed unchanged to the listener when one is set.
        if (listener != null) listener.onMove(deltaX, deltaY);
    }
}
