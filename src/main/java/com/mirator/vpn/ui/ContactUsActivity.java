package com.mirator.vpn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import base.BaseActivity;

/**
 * Activity that is its own OnClickListener; onClick is native.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout cardContainer;
    public AppCompatTextView headerText;
    public AppCompatTextView contactText;

    public CardView phoneCard;
    public CardView emailCard;
    public CardView websiteCard;

    public AppCompatTextView phoneText;
    public AppCompatTextView emailText;
    public AppCompatTextView websiteText;
    public AppCompatTextView addressText;

    public AppCompatTextView versionText;
    public AppCompatTextView copyrightText;

    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * Static, so it can style any TextView passed in. It takes shadow color, text color, shadow
     * radius and text size.
     */
    public static native void B(
        TextView textView,
        int shadowColor,
        int textColor,
        int shadowRadius,
        int textSize
    );

    @Override
    public native void onClick(View view);

    @Override
    public native void onBackPressed();
    static {
        // Loads the library on class initialisation, before any native method here can run.
        System.loadLibrary("rivers");
    }

}
