/*
 * Click handler that finishes the speed test activity on any click, without looking at the clicked
 * view.
 */
package app.panel;

import android.view.View;

import com.mirator.vpn.ui.SpeedTestActivity;

public class SpeedTestCloseListener implements View.OnClickListener {

    public final SpeedTestActivity activity;

    public SpeedTestCloseListener(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
