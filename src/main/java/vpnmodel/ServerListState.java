package vpnmodel;

import android.content.Context;

import com.mirator.vpn.App;

import app.data.CountryRegistry;
import app.panel.ServerTiers;
import app.util.StringPair;
import vpnconnection.VpnManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * The session's server list: the group's server rows (keys name, addr, port, protocol, country =
 * ISO code, tier), the countries they cover, the country to connect to and the current rates.
 */
public class ServerListState implements AdsListener {

    public final App app;
    public final VpnManager manager;
    public final Context context;
    public ArrayList<HashMap<String, String>> servers = new ArrayList<>();
    public String selectedGroup = "";
    /** ISO code of the country to connect to; "" lets pickServer choose among all servers. */
    public String countryCode = "";
    /** Country names of the servers, in row order, once each. */
    public ArrayList<String> countries = new ArrayList<>();
    /** Rates in bit/s, written each second by PeriodicTask. */
    public volatile double downloadSpeed = 0;
    public volatile double uploadSpeed = 0;

    public ServerListState(App app, VpnManager manager) {
        this.app = app;
        this.manager = manager;
        this.context = app.getApplicationContext();
    }

    /**
     * Rebuilds countries from the server rows and records each country's tier by ISO code.
     */
    public void refreshCountries() {
        ArrayList<String> names = new ArrayList<>();
        for (HashMap<String, String> server : servers) {
            StringPair country = CountryRegistry.find(server.get("country"));
            if (country == null) continue;
            if (!names.contains(country.first)) names.add(country.first);
            String tier = server.get("tier");
            if (tier != null && tier.matches("[1-5]")) ServerTiers.tierByCountry.put(country.second, Integer.parseInt(tier));
        }
        countries = names;
    }

    /**
     * A random server of countryCode, or of any country when countryCode is empty or has none.
     */
    public HashMap<String, String> pickServer() {
        ArrayList<HashMap<String, String>> candidates = new ArrayList<>();
        for (HashMap<String, String> server : servers) {
            if (server.get("country") != null && server.get("country").equalsIgnoreCase(countryCode)) candidates.add(server);
        }
        if (candidates.isEmpty()) candidates = servers;
        return candidates.get(new Random().nextInt(candidates.size()));
    }

    public void onStateChanged(AdEvent event) {
        manager.onStateChanged(event);
    }
}
