package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;

import app.panel.CloseClickListener;
import app.panel.MoreApp;
import app.panel.MoreAppsAdapter;
import app.panel.MoreAppsItemClickListener;
import app.panel.ResumableActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the promoted apps of the config database ("Apps" rows).
 */
public class MoreAppsActivity extends ResumableActivity {
    public ListView appList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        appList = findViewById(R.id.listMoreApps);
        ArrayList<MoreApp> apps = new ArrayList<>();
        for (HashMap<String, String> app : App.instance.config.getApps()) {
            apps.add(new MoreApp(app.get("name"), app.get("packageName"), app.get("description"), app.get("icon"),
                    app.get("image"), app.get("button_text"), app.get("button_color")));
        }
        appList.setAdapter(new MoreAppsAdapter(this, apps));
        appList.setOnItemClickListener(new MoreAppsItemClickListener(this));
        findViewById(R.id.btnBack).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
