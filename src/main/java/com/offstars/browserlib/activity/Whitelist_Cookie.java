/*
 * Shows the cookie whitelist: the same layout as the other whitelist screens with its own title,
 * listing a copy of the cookie store's static domains, with a different click listener on the add
 * button.
 */
package com.offstars.browserlib.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirator.vpn.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.MultiTargetClickListener;
import browser.filter.CookieWhitelistStore;

/**
 * The domains whose cookies are accepted (table COOKIE).
 */
public class Whitelist_Cookie extends AppCompatActivity {
    public static final int REQUEST_CODE = 102;

    public List<String> domainList;
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout before the title, list and button are looked up in it.
        setContentView(R.layout.activity_whitelist);
        ((TextView) findViewById(R.id.whitelist_title)).setText(R.string.whitelist_cookie);
        // The constructor runs before CookieWhitelistStore.domainList is copied; the object is
        // dropped.
        new CookieWhitelistStore(this);
        domainList = new ArrayList<>(CookieWhitelistStore.domainList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, domainList);
        ((ListView) findViewById(R.id.whitelist_list)).setAdapter(adapter);
        findViewById(R.id.whitelist_add).setOnClickListener(new MultiTargetClickListener(this));
    }
}
