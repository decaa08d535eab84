/*
 * Click handler that closes the MoreAppsActivity it was built with, by calling finish on it when
 * the view is tapped.
 */
package app.panel;

import android.view.View;

import com.mirator.vpn.ui.MoreAppsActivity;

public class CloseClickListener implements View.OnClickListener {

    public final MoreAppsActivity activity;

    public CloseClickListener(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
