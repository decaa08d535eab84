/*
 * Holds the active config database together with config lists and caches; its two lookups read the
 * "Api" and "Apps" tables from that database.
 */
package com.mirator.vpn.backend;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

import database.DocuDatabase;

public class RConfig {

    /**
     * Starts as an empty MyDB whose root is unset, so both lookups return empty results until it
     * is replaced or filled.
     */
    public DocuDatabase database = new MyDB("");

    public ArrayList<DocuDatabase> databases = new ArrayList<>();
    public ArrayList<String> pickedDbUrls = new ArrayList<>();
    public ArrayList<String> urls = new ArrayList<>();
    public ArrayList<String> keys = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<HashMap<String, String>> apiConfigs = new ArrayList<>();
    public ArrayList<HashMap<String, String>> appConfigs = new ArrayList<>();
    /**
     * The Maintenance/dialogs row of the selected group, or null when none applies.
     */
    public HashMap<String, String> maintenanceDialog = null;

    public static String groupName = "";

    public HashMap<String, String> apiByType = null;
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public HashMap<String, String> findApiByType(String type) {
        ArrayList<HashMap<String, String>> list = database.listEntries("Api");

        for (HashMap<String, String> item : list) {
            // A row without "type" makes get return null and this call throw; the first matching
            // row wins.
            if (item.get("type").equals(type)) {
                return item;
            }
        }

        // No match gives a new empty map, never null.
        return new HashMap<>();
    }

    public ArrayList<HashMap<String, String>> getApps() {
        return database.listEntries("Apps");
    }
}
