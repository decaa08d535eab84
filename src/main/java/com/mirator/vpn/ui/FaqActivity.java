package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.panel.KeyValue;
import app.panel.ValueHolder;

/**
 * groups are the keys into children, and each key maps to its list of entries.
 */
public class FaqActivity extends BaseActivity {
    public ArrayList<KeyValue> groups;
    public HashMap<KeyValue, ArrayList<ValueHolder>> children;

    public android.widget.LinearLayout container;
    public ExpandableListView faqList;
    public TextView emptyView;
    public Button contactButton;

    @Override
    public native void onCreate(Bundle savedInstanceState);

    static {
        // Loads the library before onCreate, which is native, can run.
        System.loadLibrary("rivers");
    }
}
