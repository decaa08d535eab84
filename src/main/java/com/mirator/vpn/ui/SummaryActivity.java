package com.mirator.vpn.ui;

import android.os.Bundle;

import f.h_2;

import app.panel.DisconnectDialog;

public class SummaryActivity extends h_2 {

    /**
     * Null until assigned, since no initializer sets it.
     */
    public DisconnectDialog summaryData;

    static {
        System.loadLibrary("rivers");
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);
}
