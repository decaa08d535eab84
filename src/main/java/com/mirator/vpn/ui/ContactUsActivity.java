package com.mirator.vpn.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.mirator.vpn.R;

import app.listeners.MultiTargetClickListener;
import app.panel.ContactUsClickListener;
import app.panel.ResumableActivity;
import app.util.FormatUtils;

import java.util.ArrayList;

/**
 * Activity that is its own OnClickListener: the cards dial, mail or open the site.
 */
public class ContactUsActivity extends ResumableActivity implements View.OnClickListener {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        cardContainer = findViewById(R.id.cardContainer);
        headerText = findViewById(R.id.headerText);
        contactText = findViewById(R.id.contactText);
        phoneCard = findViewById(R.id.phoneCard);
        emailCard = findViewById(R.id.emailCard);
        websiteCard = findViewById(R.id.websiteCard);
        phoneText = findViewById(R.id.phoneText);
        emailText = findViewById(R.id.emailText);
        websiteText = findViewById(R.id.websiteText);
        addressText = findViewById(R.id.addressText);
        versionText = findViewById(R.id.versionText);
        copyrightText = findViewById(R.id.copyrightText);
        styleText(headerText, Color.GRAY, getResources().getColor(R.color.colorPrimary), 2, 22);
        phoneCard.setOnClickListener(new ContactUsClickListener(this, 0));
        emailCard.setOnClickListener(new ContactUsClickListener(this, 1));
        websiteCard.setOnClickListener(new ContactUsClickListener(this, 2));
        findViewById(R.id.btnBack).setOnClickListener(new MultiTargetClickListener(this));
        try {
            versionText.setText(getString(R.string.contact_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText("");
        }
    }

    /**
     * Static, so it can style any TextView passed in. It takes shadow color, text color, shadow
     * radius and text size.
     */
    public static void styleText(
        TextView textView,
        int shadowColor,
        int textColor,
        int shadowRadius,
        int textSize
    ) {
        textView.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.phoneCard) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneText.getText())));
        } else if (id == R.id.emailCard) {
            FormatUtils.sendEmail(this, new String[]{emailText.getText().toString()},
                    getString(R.string.contact_subject), "", new ArrayList());
        } else if (id == R.id.websiteCard) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteText.getText().toString())));
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
