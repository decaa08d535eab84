/*
 * Activity that finishes at once in onCreate, so starting it shows nothing.
 */
package com.mirator.vpn.ads;

import android.app.Activity;
import android.os.Bundle;

public class MopubActivity extends Activity {

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
