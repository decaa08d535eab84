package com.mirator.vpn.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.mirator.vpn.R;

import java.util.ArrayList;

import app.util.FormatUtils;

/**
 * Click handler tied to a single FeedbackActivity instance.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    /**
     * The attach button picks an image; the send button mails the text, with the device and the
     * attachment if one was picked.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAttach) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(intent, FeedbackActivity.REQUEST_CODE);
            return;
        }
        String text = ((EditText) activity.findViewById(R.id.etFeedback)).getText().toString();
        ArrayList<Uri> uris = new ArrayList<>();
        if (activity.attachmentUri != null) {
            uris.add(activity.attachmentUri);
        }
        FormatUtils.sendEmail(activity, new String[]{activity.getString(R.string.support_email)},
                activity.getString(R.string.feedback_subject),
                text + "\n\n" + FormatUtils.getDeviceName() + "\n" + FormatUtils.getAndroidVersion(), uris);
    }

    public FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

}
