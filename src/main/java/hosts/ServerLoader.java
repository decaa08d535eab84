/*
 * Reads the bundled adHosts.txt asset line by line into DomainWhitelistStore.domainSet, one entry
 * per line.
 */
package hosts;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import browser.filter.DomainWhitelistStore;

/**
 * Loads the ad-block host list (assets/adHosts.txt, one host per line) into DomainWhitelistStore.
 */
public final class ServerLoader implements Runnable {
    public final Context context;

    public ServerLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("adHosts.txt")));
            String line;
            while ((line = reader.readLine()) != null) {
                // Hosts are lowercased with the store's locale, so lookups must lowercase the same
                // way.
                DomainWhitelistStore.domainSet.add(line.toLowerCase(DomainWhitelistStore.defaultLocale));
            }
            reader.close();
        } catch (IOException e) {
            // A read error stops loading; hosts added before it stay in the set.
            Log.w("browser", "Error loading hosts");
        }
    }
}
