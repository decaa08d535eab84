/*
 * Reads four boolean flags from default shared preferences, each false when absent. For each flag
 * that is set, it removes the matching data: cache files, cookies, history, or IndexedDB and Local
 * Storage folders together with WebStorage data. The steps run in that order within one
 * onStartCommand call. After that the service stops itself, and onDestroy ends the whole process.
 */
package app.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.R;

import java.io.File;

import app.browser.BrowserConstants;
import browserdata.BrowsingDataCleaner;

/**
 * Clears the WebView data selected in the preferences, then stops itself.
 */

public class ClearDataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean cache = sp.getBoolean(getString(R.string.sp_clear_cache), false);
        boolean cookie = sp.getBoolean(getString(R.string.sp_clear_cookie), false);
        boolean history = sp.getBoolean(getString(R.string.sp_clear_history), false);
        // Unlike the other three flags, this one is read by a literal key instead of a string
        // resource.
        boolean clearIndexedDB = sp.getBoolean("sp_clearIndexedDB", false);
        if (cache) {
            // A failure while deleting cache files is only logged, and the later steps still run.
            try {
                File cacheDir = getCacheDir();
                if (cacheDir != null && cacheDir.isDirectory()) {
                    BrowsingDataCleaner.deleteFiles(cacheDir);
                }
            } catch (Exception e) {
                Log.w("browser", "Error clearing cache");
            }
        }
        if (cookie) {
            CookieManager cm = CookieManager.getInstance();
            // flush writes pending cookies to storage before removeAllCookies clears them, and the
            // callback is told the outcome asynchronously.
            cm.flush();
            cm.removeAllCookies(BrowserConstants.COOKIE_CALLBACK);
        }
        if (history) {
            BrowsingDataCleaner.clearHistory(this);
        }

        if (clearIndexedDB) {
            File dataDirDirectory = Environment.getDataDirectory();
            String dataDirPart = "//data//";
            String packageNamePart = getPackageName();
            String dataPart = "//app_webview////";
            String indexedDBName = "IndexedDB";
            String localStorageName = "Local Storage";
            // With package name p, the relative path is //data//p//app_webview////IndexedDB,
            // resolved under Environment.getDataDirectory(); the Local Storage path differs only
            // in its last segment.
            String indexedDBDataPath = dataDirPart + packageNamePart + dataPart + indexedDBName;
            String localStorageDBPath = dataDirPart + packageNamePart + dataPart + localStorageName;

            File indexedDBDir = new File(dataDirDirectory, indexedDBDataPath);
            File localStorageDir = new File(dataDirDirectory, localStorageDBPath);

            // These calls sit outside any try block, so an exception here propagates out of
            // onStartCommand before stopSelf runs.
            BrowsingDataCleaner.deleteFiles(indexedDBDir);
            BrowsingDataCleaner.deleteFiles(localStorageDir);
            WebStorage.getInstance().deleteAllData();
        }

        // Stops after a single pass, and destruction then reaches onDestroy.
        stopSelf();
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start this service.
        return null;
    }

    @Override
    public void onDestroy() {
        // Ends the whole process, not just this service, so every other component in it stops too.
        System.exit(0);
    }
}
