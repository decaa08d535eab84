/*
 * Shows the terms layout, whose accept button records acceptance through TermsAcceptListener. Back
 * only finishes, leaving privacy_accepted unchanged.
 */
package com.mirator.vpn.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirator.vpn.R;

public class TermsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        findViewById(R.id.btnAcceptTerms).setOnClickListener(new TermsAcceptListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
