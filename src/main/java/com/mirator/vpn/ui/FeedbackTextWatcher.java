package com.mirator.vpn.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirator.vpn.R;

/**
 * Keeps the send button off while the feedback text is empty. Each instance is tied to one
 * FeedbackActivity.
 */
public class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackActivity activity;

    @Override
    public void afterTextChanged(Editable s) {
        activity.findViewById(R.id.btnSend).setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

}
