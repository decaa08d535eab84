/*
 * Click handler that only finishes the servers list activity. It never calls selectServer, so no
 * server is chosen.
 */
package app.panel;

import android.view.View;

import com.mirator.vpn.ui.ServersListActivity;

public class ServersListCloseListener implements View.OnClickListener {

    public final ServersListActivity activity;

    public ServersListCloseListener(ServersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
