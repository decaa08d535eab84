/*
 * Reads a bundled host list from the app's assets, one host per line, and adds each line,
 * lowercased, to a static host store. Mode 0 fills JavaHostStore from javaHosts.txt, and any other
 * mode fills RemoteHostStore from remoteHosts.txt. It implements Runnable so the read can run on
 * whatever thread the caller chooses.
 */
package browser.filter;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class HostFileLoader implements Runnable {
    public final int mode;
    public final Context context;

    public HostFileLoader(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                AssetManager assetManager = this.context.getAssets();
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("javaHosts.txt")))) {

                    String line = bufferedReader.readLine();
                    while (line != null) {
                        JavaHostStore.domainSet.add(line.toLowerCase(JavaHostStore.defaultLocale));
                        line = bufferedReader.readLine();
                    }
                } catch (IOException e) {
                    Log.w("browser", "Error loading hosts");
                }
            }
            default -> {
                AssetManager assetManager = this.context.getAssets();
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("remoteHosts.txt")))) {

                    String line = bufferedReader.readLine();
                    while (line != null) {
                        RemoteHostStore.domainSet.add(line.toLowerCase(RemoteHostStore.defaultLocale));
                        line = bufferedReader.readLine();
                    }
                } catch (IOException e) {
                    Log.w("browser", "Error loading hosts");
                }
            }
        }
    }
}
