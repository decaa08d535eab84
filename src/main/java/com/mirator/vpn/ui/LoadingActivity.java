package com.mirator.vpn.ui;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Lifecycle and back handling are all native. B is a native helper with no arguments.
 */
public class LoadingActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onBackPressed();

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    public native void B();
    static {
        System.loadLibrary("rivers");
    }

}
