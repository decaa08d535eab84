package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

/**
 * Every lifecycle method here, including onDestroy, is native.
 */
public class MoreAppsActivity extends BaseActivity {
    public ListView appList;

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native void onBackPressed();
    static {
        System.loadLibrary("rivers");
    }

}
