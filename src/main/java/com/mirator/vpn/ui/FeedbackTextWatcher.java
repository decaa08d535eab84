package com.mirator.vpn.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * All three callbacks are native. Each instance is tied to one FeedbackActivity.
 */
public class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackActivity activity;

    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    public FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    static {
        System.loadLibrary("rivers");
    }

}
