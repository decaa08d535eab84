package com.mirator.vpn.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.mirator.vpn.R;

import app.panel.ResumableActivity;

import java.util.ArrayList;

import app.listeners.MultiTargetClickListener;

/**
 * attachmentUri is kept on the activity so onActivityResult can set it.
 */
public class FeedbackActivity extends ResumableActivity {
    public Uri attachmentUri;
    public static final int REQUEST_CODE = 0;

    public FeedbackActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.etFeedback)).addTextChangedListener(new FeedbackTextWatcher(this));
        findViewById(R.id.btnAttach).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.btnSend).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.btnSend).setEnabled(false);
        findViewById(R.id.btnBack).setOnClickListener(new MultiTargetClickListener(this));
    }

    /**
     * The picked image becomes the attachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            attachmentUri = data.getData();
            ((TextView) findViewById(R.id.tvAttachment)).setText(attachmentUri.getLastPathSegment());
        }
    }

}
