/*
 * Shows the remote-content whitelist, listing a copy of RemoteHostStore's static domains; unlike
 * the other two screens it keeps the store instance in remoteStore.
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
import browser.filter.RemoteHostStore;

/**
 * The domains that load remote content when it is off (table REMOTE).
 */
public class Whitelist_Remote extends AppCompatActivity {
    /**
     * 103 keeps it apart from the ad-block and cookie screens' codes.
     */
    public static final int REQUEST_CODE = 103;

    public List<String> domainList;
    public ArrayAdapter<String> adapter;
    /**
     * The store made in onCreate; null until onCreate has run.
     */
    public RemoteHostStore remoteStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitelist);
        ((TextView) findViewById(R.id.whitelist_title)).setText(R.string.whitelist_remote);
        remoteStore = new RemoteHostStore(this);
        // A private copy backs the adapter, so the ListView shows this list, not the store's live
        // one.
        domainList = new ArrayList<>(RemoteHostStore.domainList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, domainList);
        ((ListView) findViewById(R.id.whitelist_list)).setAdapter(adapter);
        findViewById(R.id.whitelist_add).setOnClickListener(new ActionClickListener(this));
    }
}
