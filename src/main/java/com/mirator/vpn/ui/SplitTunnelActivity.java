package com.mirator.vpn.ui;

import android.content.Intent;
import android.os.Bundle;

import app.config.ConfigStrings;
import f.h_2;

import java.util.ArrayList;

import app.panel.AppEntry;

public class SplitTunnelActivity extends h_2 {

    public ArrayList<AppEntry> appList = new ArrayList<>();
    /**
     * This list has no initializer, so it is null until assigned, unlike appList.
     */
    public ArrayList<AppEntry> selectedApps;
    public boolean appsLoaded = false;

    /**
     * Built during construction, before onCreate runs, so ConfigStrings must already work then.
     * There are eighteen entries, keys "83" through "100".
     */
    public String[] labels = {
            ConfigStrings.get("83"), ConfigStrings.get("84"), ConfigStrings.get("85"),
            ConfigStrings.get("86"), ConfigStrings.get("87"), ConfigStrings.get("88"),
            ConfigStrings.get("89"), ConfigStrings.get("90"), ConfigStrings.get("91"),
            ConfigStrings.get("92"), ConfigStrings.get("93"), ConfigStrings.get("94"),
            ConfigStrings.get("95"), ConfigStrings.get("96"), ConfigStrings.get("97"),
            ConfigStrings.get("98"), ConfigStrings.get("99"), ConfigStrings.get("100")
    };

    static {
        System.loadLibrary("rivers");
    }

    public native void B();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onPause();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);
}
