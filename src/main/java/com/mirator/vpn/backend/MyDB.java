package com.mirator.vpn.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import k8.p_2;
import k8.s_2;

import database.DocuDatabase;

public class MyDB implements DocuDatabase {
    public s_2 root = null;
    public String name = "";
    public String key = "";
    public String suffix = "";

    static {
        System.loadLibrary("nativelib");
    }

    public MyDB(String details) {
        // Exactly two parts are needed: "x%y" gives name x and key y, while "", "x%" (trailing
        // part dropped) or "a%b%c" leave both empty.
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

        s_2 v = this.root;

        // A missing key is skipped and the walk stays on the current node.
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
        String[] keys = path.split("/");

        s_2 v = this.root;

        // Unlike DocuDB, a missing middle key does not end the lookup; the last key is read on the
        // deepest node found.
        for (int i = 0; i < keys.length - 1; i++) {
            if (v != null) {
                p_2 v1 = v.k(keys[i]);
                if (v1 != null) {
                    v = v1.e();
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
            // Walks every key, the last included, then reads that node's fields.
            for (int i = 0; i < keys.length; i++) {
                if (v != null) {
                    p_2 v1 = v.k(keys[i]);
                    if (v1 != null) {
                        v = v1.e();
                    } else {
                        return table;
                    }
                }
            }

            if (v != null) {
                // Unlike DocuDB, every field is copied, nested ones included.
                for (Map.Entry<String, p_2> s : ((s_2) v).j()) {
                    table.put(s.getKey(), s.getValue().h());
                }
            }
        } catch (Exception e) {
        }

        return table;
    }
}
