package com.mirator.vpn.ui;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Only onCreate is overridden, and it is native.
 */
public class ReportActivity extends BaseActivity {

    @Override
    public native void onCreate(Bundle savedInstanceState);
    static {
        System.loadLibrary("rivers");
    }

}
