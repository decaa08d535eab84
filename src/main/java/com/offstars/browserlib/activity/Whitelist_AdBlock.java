/*
 * Shows the ad-block whitelist by copying the store's static domain list into an adapter on the
 * shared whitelist layout; the add button goes to a click listener.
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

import app.listeners.ActionClickListener;
import browser.filter.DomainWhitelistStore;

/**
 * The pages on which ad block is off (table WHITELIST).
 */
public class Whitelist_AdBlock extends AppCompatActivity {
    /**
     * Differs from 102 and 103 of the other whitelist screens.
     */
    public static final int REQUEST_CODE = 101;

    public List<String> domainList;
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitelist);
        ((TextView) findViewById(R.id.whitelist_title)).setText(R.string.whitelist_adblock);
        // Built before the static domainList is read below; the instance itself is not kept.
        new DomainWhitelistStore(this);
        // A copy, so edits made through the adapter leave the store's own list unchanged.
        domainList = new ArrayList<>(DomainWhitelistStore.domainList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, domainList);
        ((ListView) findViewById(R.id.whitelist_list)).setAdapter(adapter);
        findViewById(R.id.whitelist_add).setOnClickListener(new ActionClickListener(this));
    }
}
