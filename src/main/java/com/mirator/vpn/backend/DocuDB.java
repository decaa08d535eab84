package com.mirator.vpn.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import database.DocuDatabase;

/**
 * Nothing can be read until root is set; with a null root every lookup returns an empty result.
 */
public class DocuDB implements DocuDatabase {
    public volatile JsonObject root = null;
    public String prefix = "";
    public String dbPath = "";

    /**
     * Hands the res/raw/test text on unchanged: this project's list is stored as plain text.
     */
    public static String getDeData(String path) {
        return path;
    }

    public DocuDB(String dbPath) {
        this.dbPath = dbPath;
    }

    @Override
    public boolean isInitialized() {
        return this.root != null;
    }

    @Override
    public ArrayList<HashMap<String, String>> listEntries(String path) {
        ArrayList<HashMap<String, String>> table = new ArrayList<>();
        // split drops trailing empty parts, so "Apps/" and "Apps" both give one key; with one key
        // the walk below runs zero times.
        String[] keys = path.split("/");

        JsonObject v = this.root;

        // A missing key is skipped and the walk stays on the current node, so a wrong middle
        // segment is not reported.
        for (int i = 0; i < keys.length - 1; i++) {
            if (v != null) {
                JsonElement v1 = v.get(keys[i]);
                if (v1 != null) {
                    v = v1.getAsJsonObject();
                }
            }
        }

        if (v != null) {
            // since this is a list function, we get the last key, then find all the entries in it.
            JsonElement v1 = v.get(keys[keys.length - 1]);
            if (v1 != null) {
                // there is a table here
                for (JsonElement ve : v1.getAsJsonArray()) {
                    v = ve.getAsJsonObject();
                    HashMap<String, String> row = new HashMap<>();
                    Set<Map.Entry<String, JsonElement>> attr = ((JsonObject) v).entrySet();
                    for (Map.Entry<String, JsonElement> at : attr) {
                        row.put(at.getKey(), at.getValue().getAsString());
                    }
                    table.add(row);
                }
            }
        }

        return table;
    }

    @Override
    public String getValue(String path) {
        // For "a/b" the loop walks to a, then b is read there.
        String[] keys = path.split("/");

        JsonObject v = this.root;

        for (int i = 0; i < keys.length - 1; i++) {
            if (v != null) {
                JsonElement v1 = v.get(keys[i]);
                if (v1 != null) {
                    v = v1.getAsJsonObject();
                } else {
                    return "";
                }
            }
        }

        if (v != null) {
            // since this is a value function, we get the last key, then find the value in it.
            JsonElement v1 = v.get(keys[keys.length - 1]);
            if (v1 != null) {
                return v1.getAsString();
            }
        }

        return "";
    }

    @Override
    public HashMap<String, String> getEntries(String path) {
        HashMap<String, String> table = new HashMap<>();
        String[] keys = path.split("/");

        JsonObject v = this.root;

        try {
            // Unlike the other two lookups, this walks every key, the last included, then reads
            // that node's fields.
            for (int i = 0; i < keys.length; i++) {
                if (v != null) {
                    JsonElement v1 = v.get(keys[i]);
                    if (v1 != null) {
                        v = v1.getAsJsonObject();
                    } else {
                        // A missing key returns the empty table right away.
                        return table;
                    }
                }
            }

            if (v != null) {
                // only primitive values are collected
                for (Map.Entry<String, JsonElement> s : ((JsonObject) v).entrySet()) {
                    // Nested objects and arrays are left out; only JsonPrimitive values are copied.
                    if (s.getValue() instanceof JsonPrimitive) {
                        table.put(s.getKey(), s.getValue().getAsString());
                    }
                }
            }
        } catch (Exception e) {
        }

        return table;
    }
}
