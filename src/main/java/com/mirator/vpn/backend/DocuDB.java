package com.mirator.vpn.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import k8.p_2;
import k8.s_2;
import k8.v_2;

import database.DocuDatabase;

/**
 * Nothing can be read until root is set; with a null root every lookup returns an empty result.
 */
public class DocuDB implements DocuDatabase {
    public s_2 root = null;
    public String prefix = "";
    public String dbPath = "";

    public static native String getDeData(String path);

    static {
        System.loadLibrary("nativelib");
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

        s_2 v = this.root;

        // A missing key is skipped and the walk stays on the current node, so a wrong middle
        // segment is not reported.
        for (int i = 0; i < keys.length - 1; i++) {
            if (v != null) {
                p_2 v1 = v.k(keys[i]);
                if (v1 != null) {
                    v = v1.e();
                }
            }
        }

        if (v != null) {
            // since this is a list function, we get the last key, then find all the entries in it.
            p_2 v1 = v.k(keys[keys.length - 1]);
            if (v1 != null) {
                // there is a table here
                for (p_2 ve : v1.c()) {
                    v = ve.e();
                    HashMap<String, String> row = new HashMap<>();
                    Set<Map.Entry<String, p_2>> attr = ((s_2) v).j();
                    for (Map.Entry<String, p_2> at : attr) {
                        row.put(at.getKey(), at.getValue().h());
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

        s_2 v = this.root;

        for (int i = 0; i < keys.length - 1; i++) {
            if (v != null) {
                p_2 v1 = v.k(keys[i]);
                if (v1 != null) {
                    v = v1.e();
                } else {
                    return "";
                }
            }
        }

        if (v != null) {
            // since this is a value function, we get the last key, then find the value in it.
            p_2 v1 = v.k(keys[keys.length - 1]);
            if (v1 != null) {
                return v1.h();
            }
        }

        return "";
    }

    @Override
    public HashMap<String, String> getEntries(String path) {
        HashMap<String, String> table = new HashMap<>();
        String[] keys = path.split("/");

        s_2 v = this.root;

        try {
            // Unlike the other two lookups, this walks every key, the last included, then reads
            // that node's fields.
            for (int i = 0; i < keys.length; i++) {
                if (v != null) {
                    p_2 v1 = v.k(keys[i]);
                    if (v1 != null) {
                        v = v1.e();
                    } else {
                        // A missing key returns the empty table right away.
                        return table;
                    }
                }
            }

            if (v != null) {
                // only primitive values are collected
                for (Map.Entry<String, p_2> s : ((s_2) v).j()) {
                    // Nested objects and arrays are left out; only v_2 values are copied.
                    if (s.getValue() instanceof v_2) {
                        table.put(s.getKey(), s.getValue().h());
                    }
                }
            }
        } catch (Exception e) {
        }

        return table;
    }
}
