package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RepairActivity extends BaseActivity {
    /**
     * Maps a string key to its status TextView. The map starts empty.
     */
    public Map<String, TextView> statusViews = new HashMap<String, TextView>();
    /**
     * Steps are counted from 0.
     */
    public int stepIndex = 0;
    public static final int REQUEST_CODE = 0;

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onBackPressed();

    public native void D();

    public native void C(LinearLayout container, String label);

    public native void E(int step);

    /**
     * Static, so it takes the activity explicitly along with its key, message and two ints.
     */
    public static native void B(RepairActivity activity, String screenKey, String message, int line, int code);
    static {
        System.loadLibrary("rivers");
    }

}
