package com.mirator.vpn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mirator.vpn.R;

import app.panel.ResourceUtils;
import app.panel.ResumableActivity;
import app.panel.ServerItemAdapter;
import app.panel.ServerSelectListener;
import app.panel.ServersListCloseListener;
import app.panel.ServersListFragment;

public class ServersListActivity extends ResumableActivity {
    public ListView serversList;
    public ListView favoritesList;

    /**
     * The "auto" row and the countries by tier; the row of the extra "selectedCountry" is marked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_list);
        serversList = findViewById(R.id.listServers);
        serversList.setOnItemClickListener(new ServerSelectListener(this));
        findViewById(R.id.layoutAutoServer).setOnClickListener(autoServerClickListener);
        findViewById(R.id.btnClose).setOnClickListener(new ServersListCloseListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the list again, so the tiers and countries are the session's current ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        String selected = getIntent().getStringExtra("selectedCountry");
        if (selected == null) selected = "auto";
        ((ImageView) findViewById(R.id.imgAutoServerSelected)).setImageResource(ResourceUtils.getThemeAttrResourceId(this,
                selected.equals("auto") ? R.attr.selected : R.attr.not_select));
        serversList.setAdapter(new ServerItemAdapter(this, ServersListFragment.serverItems(this, selected)));
    }

    /**
     * The "auto" row: no country preference.
     */
    public View.OnClickListener autoServerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectServer(ServersListActivity.this, "auto");
            finish();
        }
    };

    /**
     * Static helper taking the activity and a server string.
     */
    public static void selectServer(ServersListActivity activity, String server) {
        activity.setResult(RESULT_OK, new Intent().putExtra("selectedCountry", server));
    }
}
