/*
 * Reads strings from a JSON tree held in root, using slash-separated paths. Each lookup splits the
 * path on "/" and walks objects by the leading keys. It then reads the last key as an array of
 * rows, as one value, or as one object of fields. Nothing here sets root; while it is null, every
 * lookup returns an empty result.
 */
package com.mirator.vpn.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import database.DocuDatabase;

public class MyDB implements DocuDatabase {
    public JsonObject root = null;
    public String name = "";
    public String key = "";
    public String suffix = "";

    /**
     * Expects "name%key": name and key are set only when the split gives exactly two parts. For
     * example, "a%b" gives name a and key b, while "" or "a%b%c" leaves both empty.
     */
    public MyDB(String details) {
        String[] parts = details.split("%");
        if (parts.length == 2) {
            this.name = parts[0];
            this.key = parts[1];
        }
    }

    @Override
    public boolean isInitialized() {
        return this.root != null;
    }

    @Override
    public ArrayList<HashMap<String, String>> listEntries(String path) {
        ArrayList<HashMap<String, String>> table = new ArrayList<>();
        String[] keys = path.split("/");

        JsonObject v = this.root;

        // A missing middle key is skipped rather than ending the walk, so "a/x/b" with no x looks
        // up b inside a.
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
            // The last key must name an array of objects; for example, {"Apps":[{"id":"1"}]} with
            // path "Apps" yields one row {id=1}.
            if (v1 != null) {
                // there is a table here
                for (JsonElement ve : v1.getAsJsonArray()) {
                    v = ve.getAsJsonObject();
                    HashMap<String, String> row = new HashMap<>();
                    Set<Map.Entry<String, JsonElement>> attr = ((JsonObject) v).entrySet();
                    for (Map.Entry<String, JsonElement> at : attr) {
                        // A nested object or a JSON null field makes getAsString throw, which ends
                        // the whole call.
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
        String[] keys = path.split("/");

        JsonObject v = this.root;

        // As in DocuDB, a missing middle key ends the lookup.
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
                // Works for primitives; a nested object or a JSON null makes getAsString throw.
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
            // Every key, the last included, is walked as an object, so "a/b" returns the fields of
            // b itself.
            for (int i = 0; i < keys.length; i++) {
                if (v != null) {
                    JsonElement v1 = v.get(keys[i]);
                    if (v1 != null) {
                        v = v1.getAsJsonObject();
                    } else {
                        return table;
                    }
                }
            }

            if (v != null) {
                for (Map.Entry<String, JsonElement> s : ((JsonObject) v).entrySet()) {
                    // A field that cannot be read as a string, such as a nested object, throws;
                    // the catch below then returns the fields gathered before it, in the object's
                    // iteration order.
                    table.put(s.getKey(), s.getValue().getAsString());
                }
            }
        } catch (Exception e) {
        }

        return table;
    }
}
