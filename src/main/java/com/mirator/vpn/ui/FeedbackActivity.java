package com.mirator.vpn.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import base.BaseActivity;

import java.util.ArrayList;

/**
 * attachmentUri is kept on the activity so onActivityResult can set it.
 */
public class FeedbackActivity extends BaseActivity {
    public Uri attachmentUri;
    public static final int REQUEST_CODE = 0;

    public FeedbackActivity() {
        new ArrayList<>();
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    static {
        System.loadLibrary("rivers");
    }

}
