/*
 * Collects into a string map the values that connect passes to the tunnel. These are the chosen
 * country, the device's IP, country and ISP from the app's location info, the app's first install
 * time, and a fixed-server flag read from the config database.
 */
package vpnconnection;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mirator.vpn.backend.RConfig;

import java.util.HashMap;

public class ConnectionParams extends HashMap<String, String> {

    public final VpnManager manager;

    public ConnectionParams(final VpnManager manager) {
        super();
        this.manager = manager;
        put("countryCode", manager.selectedCountry);
        put("myIp", manager.app.locationInfo.ip);
        put("myCountryCode", manager.app.locationInfo.countryCode);
        put("isp", manager.app.locationInfo.organization);
        PackageManager pm = manager.app.getApplicationContext().getPackageManager();
        long firstInstallTime = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(manager.app.getApplicationContext().getPackageName(), 0);
            // Reads firstInstallTime by reflection. Any of the caught failures is ignored and
            // leaves the value at 0, so installedTime becomes "0".
            firstInstallTime = PackageInfo.class.getField("firstInstallTime").getLong(packageInfo);
        } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException | IllegalArgumentException | SecurityException exc) {
        }
        put("installedTime", Long.toString(firstInstallTime));
        // Only a stored value of exactly "1" gives "1"; any other value gives "0".
        put("fixedServer", !manager.app.config.database.getValue("GroupsSettings/" + RConfig.groupName + "/fixedServer").equals("1") ? "0" : "1");
    }
}
