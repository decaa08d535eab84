package com.mirator.vpn.ads;

import android.app.Service;
import android.os.Bundle;

public class BgAdsActivity extends f.h_2 {
    public static final int DEFAULT_STATE = 0;

    static {
        // Every method below is native, so the library must load before any of them runs.
        System.loadLibrary("rivers");
    }

    public static native void B(Service service);

    public static native void C(Service service);

    @Override
    public native void onCreate(Bundle bundle);

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native void onDestroy();
}
