package com.mirator.vpn.ui;

import android.os.Bundle;

import f.h_2;

public class TestAds extends h_2 {

    static {
        // The only behavior in this class, onCreate, is native.
        System.loadLibrary("rivers");
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);
}
