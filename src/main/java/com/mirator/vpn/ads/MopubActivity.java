package com.mirator.vpn.ads;

import android.app.Activity;
import android.os.Bundle;

public class MopubActivity extends Activity {
    static {
        // onCreate is native and throws UnsatisfiedLinkError if this library is absent.
        System.loadLibrary("rivers");
    }

    public static final int INITIAL_VALUE = 0;

    @Override
    public native void onCreate(Bundle savedInstanceState);
}
