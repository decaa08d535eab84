package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirator.vpn.R;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.panel.ResumableActivity;

/**
 * The toolbar, collapsing layout and header image are fields, so the offset and back listeners can
 * reach them through the activity.
 */
public class PrivacyPolicyActivity extends ResumableActivity {
    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public android.widget.RelativeLayout contentLayout;
    public android.widget.ImageView headerImage;
    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        appBar = findViewById(R.id.appBar);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        toolbar = findViewById(R.id.toolbar);
        contentLayout = findViewById(R.id.contentLayout);
        headerImage = findViewById(R.id.headerImage);
        setSupportActionBar(toolbar);
        collapsingToolbar.setTitle(getString(R.string.privacy_title));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        appBar.addOnOffsetChangedListener(new OffsetChangedListener(this));
    }

}
