package prefs;

import com.mirator.vpn.App;
import com.mirator.vpn.backend.DocuDB;

import java.util.Map;

import database.DocuDatabase;
import database.DocuFetchTask;

/**
 * Refreshes the config database in use when the app comes back to the foreground and copies its
 * Settings into Prefs again; on a failed download the previous data stays.
 */
public class ConfigFetchTask implements Runnable {
    public App app;

    public ConfigFetchTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        DocuDatabase database = app.config.database;
        if (!(database instanceof DocuDB)) return;
        new DocuFetchTask((DocuDB) database, app).run();
        for (Map.Entry<String, String> entry : database.getEntries("Settings").entrySet()) {
            Prefs.put(entry.getKey(), entry.getValue());
        }
    }
}
