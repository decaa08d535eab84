package com.mirator.vpn.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mirator.vpn.R;

import java.util.ArrayList;

import app.util.FormatUtils;
import app.util.PrefsHelper;

/**
 * Submit click handler tied to one ReportActivity.
 * It sends the stars, the comment and the last connection's country by e-mail to support, then
 * closes the screen.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    @Override
    public void onClick(View view) {
        if (activity.stars == 0) {
            Toast.makeText(activity, R.string.report_choose_stars, Toast.LENGTH_SHORT).show();
            return;
        }
        String comment = ((EditText) activity.findViewById(R.id.reportText)).getText().toString();
        String text = activity.getString(R.string.report_body, activity.stars,
                PrefsHelper.getString(activity, "connectedCountry"), comment);
        FormatUtils.sendEmail(activity, new String[]{activity.getString(R.string.support_email)},
                activity.getString(R.string.report_subject), text, new ArrayList());
        Toast.makeText(activity, R.string.report_thanks, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public SubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }

}
