package com.mirator.vpn.ui;

import android.os.Bundle;

import f.h_2;

public class TermsActivity extends h_2 {
    static {
        // Loads before any of the three native callbacks can run.
        System.loadLibrary("rivers");
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onBackPressed();

    @Override
    public native void onDestroy();
}
