package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import base.BaseActivity;

/**
 * The toolbar, collapsing layout and header image are fields, so the offset and back listeners can
 * reach them through the activity.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public android.widget.RelativeLayout contentLayout;
    public android.widget.ImageView headerImage;
    public static final int REQUEST_CODE = 0;

    @Override
    public native void onCreate(Bundle savedInstanceState);
    static {
        System.loadLibrary("rivers");
    }

}
