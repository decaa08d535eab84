/*
 * Downloads one app row's icon on the thread that runs it and caches the decoded bitmap under the
 * row's packageName.
 */
package database;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mirator.vpn.backend.RConfig;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Downloads an Apps row's "icon" into config.bitmapCache under the row's packageName.
 */
public class AppFetchTask implements Runnable {
    public RConfig config;
    public HashMap<String, String> app;

    public AppFetchTask(RConfig config, HashMap<String, String> app) {
        this.config = config;
        this.app = app;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(app.get("icon")).openStream()) {
            Bitmap icon = BitmapFactory.decodeStream(in);
            if (icon != null) {
                // Writes take the cache's lock; other code using bitmapCache should too.
                synchronized (config.bitmapCache) {
                    config.bitmapCache.put(app.get("packageName"), icon);
                }
            }
        } catch (Exception e) {
            // Missing or malformed URLs and failed downloads end here, leaving the cache
            // unchanged.
            e.printStackTrace();
        }
    }
}
