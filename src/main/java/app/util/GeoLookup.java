/*
 * Finds the device's public IP, country and network organization by running two background threads
 * and reporting the first result that has a country name. One thread gets the IP from
 * PublicIpFetcher and looks it up in two bundled raw GeoIP databases through MaxMind's
 * DatabaseReader. The other fetches a remote JSON record whose URL comes from the IpInfoRecord
 * built from the given map. Both feed internalListener, which copies the values into this object's
 * fields before forwarding them. A lock on this object plus the finished flag limits each instance
 * to at most one report, delivered on a worker thread.
 */
package app.util;

import android.content.Context;

import com.google.gson.JsonParser;
import com.maxmind.geoip2.DatabaseReader;
import com.maxmind.geoip2.record.Country;
import com.mirator.vpn.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.IpInfoRecord;

public class GeoLookup {
    public String ip = "";
    public String countryCode = "";
    public String countryName = "";
    public String organization = "";

    /**
     * For getting local ip information, we must have an context.
     */
    public GeoInfo geoInfo;

    /**
     * External ip information.
     */
    public IpInfoRecord ipData;

    /**
     * The callback to return the result.
     */
    public IpCallback listener = null;
    /**
     * Wraps listener: stores the result in this object's fields first, then forwards it unchanged
     * to the caller's callback.
     */
    public IpCallback internalListener = null;

    /**
     * Starts false and is set true by the first thread that finds a country; it is never reset, so
     * calling lookup again on the same instance reports nothing.
     */
    public AtomicBoolean finished = new AtomicBoolean();

    /**
     * Single callback for Ip group operations.
     */
    public interface IpCallback {
        /**
         * type is empty for database results and comes from the remote record otherwise.
         */
        void onIpInfo(
                String ip,
                String countryCode,
                String countryName,
                String type,
                String organization);
    }

    /**
     * Constructor
     *
     * @param context context used to open the bundled GeoIP databases.
     */
    public GeoLookup(Context context, HashMap<String, String> apiRow, IpCallback callback) {
        // The map supplies the remote record, including the URL the remote thread fetches.
        ipData = new IpInfoRecord(apiRow);
        geoInfo = new GeoInfo(context);
        listener = callback;

        internalListener = new IpCallback() {
            @Override
            public void onIpInfo(String ip,
                                 String countryCode,
                                 String countryName,
                                 String type,
                                 String organization) {
                GeoLookup.this.ip = ip;
                GeoLookup.this.countryCode = countryCode;
                GeoLookup.this.countryName = countryName;
                GeoLookup.this.organization = organization;
                if (listener != null) {
                    listener.onIpInfo(ip, countryCode, countryName, type, organization);
                }
            }
        };
    }

    public void lookup() {
        Thread databaseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Resolve the public IP, then look it up in the bundled GeoIP databases.
                GeoInfo info = geoInfo;
                boolean found = false;
                try {
                    // fetchPublicIp blocks for up to about ten seconds and returns an empty string
                    // on failure, which skips both database lookups.
                    if (!(info.ip = PublicIpFetcher.fetchPublicIp()).equals("")) {
                        String countryIp = info.ip;
                        // Each database is opened from a raw resource and closed by
                        // try-with-resources; a failed country lookup still lets the ASN lookup
                        // run.
                        try (InputStream stream = info.context.getResources().openRawResource(R.raw.country);
                             DatabaseReader reader = new DatabaseReader.Builder(stream).build()) {
                            Country country = reader.country(InetAddress.getByName(countryIp)).getCountry();
                            info.countryCode = country.getIsoCode();
                            info.countryName = country.getName();
                        } catch (Exception e) {
                            e.toString();
                        }
                        String asnIp = info.ip;
                        try (InputStream stream = info.context.getResources().openRawResource(R.raw.asn);
                             DatabaseReader reader = new DatabaseReader.Builder(stream).build()) {
                            info.organization = reader
                                    .asn(InetAddress.getByName(asnIp))
                                    .getAutonomousSystemOrganization();
                        } catch (Exception e) {
                            e.toString();
                        }
                        // Only a non-empty country name counts as success; an IP with no country
                        // match makes this thread report nothing.
                        if (info.countryName.length() > 0) {
                            found = true;
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
                if (found) {
                    // One thread reports; finished is set after the fields, which pollers read then.
                    synchronized (GeoLookup.this) {
                        if (!GeoLookup.this.finished.get()) {
                            internalListener.onIpInfo(geoInfo.ip, geoInfo.countryCode, geoInfo.countryName, "", geoInfo.organization);
                        }
                        GeoLookup.this.finished.set(true);
                    }
                }
            }
        });
        databaseThread.start();

        // Runs alongside the database thread, and whichever reaches the synchronized block first
        // with a country name is the one reported.
        Thread remoteThread = new Thread(new Runnable() {
            @Override
            public void run() {
                IpInfoRecord record = ipData;
                try {
                    URLConnection connection = new URL(record.url).openConnection();
                    // Connect and read timeouts of 12 seconds bound this thread; any network or
                    // parse error is printed and the thread returns without reporting.
                    connection.setReadTimeout(12000);
                    connection.setConnectTimeout(12000);
                    connection.connect();
                    try (InputStreamReader reader = new InputStreamReader((InputStream) connection.getContent())) {
                        // The response must be a JSON object, from which readResponse fills the
                        // record's fields.
                        record.readResponse(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Uses the same success rule as the database path: a non-empty country name.
                boolean found = record.countryName.length() > 0;
                if (found) {
                    synchronized (GeoLookup.this) {
                        if (!GeoLookup.this.finished.get()) {
                            // ipData is the same object as record, so this reports the fields just
                            // parsed, including type.
                            internalListener.onIpInfo(ipData.ip, ipData.countryCode,
                                    ipData.countryName, ipData.type, ipData.organization);
                        }
                        GeoLookup.this.finished.set(true);
                    }
                }
            }
        });
        remoteThread.start();
    }
}
