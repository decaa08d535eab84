package com.mirator.vpn.ui;

import android.os.Bundle;

import com.mirator.vpn.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.panel.ResumableActivity;

/**
 * After a disconnect: rate the connection with stars and an optional comment, then submit.
 */
public class ReportActivity extends ResumableActivity {

    /** Stars chosen, 0 until one is tapped. */
    public int stars = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        RatingHelper.setupStars(this, findViewById(R.id.reportStars),
                new ArrayList<>(Arrays.asList(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)),
                new ReportCallback(this));
        findViewById(R.id.btnSubmit).setOnClickListener(new SubmitClickListener(this));
    }
}
