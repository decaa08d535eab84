package com.mirator.vpn.strada.vpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DumpActivity extends Activity {

    /**
     * Static and initially null, so all DumpActivity instances share one value.
     */
    public static VpnStateManager stateManager = null;

    static {
        System.loadLibrary("rivers");
    }

    public DumpActivity() {
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);
}
