package database;

import android.content.Context;

import com.google.gson.JsonParser;
import com.mirator.vpn.backend.DocuDB;

import app.net.HttpClient;

import java.util.HashMap;

/**
 * Downloads a config database (db.dbPath) and sets db.root to the parsed JSON object; a failed
 * download or a body that is not a JSON object leaves root as it was.
 */
public class DocuFetchTask implements Runnable {
    public DocuDB db;

    public DocuFetchTask(DocuDB db, Context context) {
        this.db = db;
    }

    @Override
    public void run() {
        String body = HttpClient.request("GET", db.dbPath, new HashMap<String, String>());
        try {
            db.root = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception ignored) {
            // Another database of the pool may answer.
        }
    }
}
