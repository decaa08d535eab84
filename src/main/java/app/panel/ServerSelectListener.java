/*
 * Handles a tap in the full servers list. The row's country name is passed to selectServer, and
 * then the list screen closes.
 */
package app.panel;

import android.view.View;
import android.widget.AdapterView;

import com.mirator.vpn.ui.ServersListActivity;

public class ServerSelectListener implements AdapterView.OnItemClickListener {

    public final ServersListActivity activity;

    public ServerSelectListener(ServersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> list, View view, int position, long id) {
        // The cast holds as long as this list's adapter supplies ServerItem rows, as
        // ServerItemAdapter does.
        ServerItem item = (ServerItem) activity.serversList.getItemAtPosition(position);
        ServersListActivity.selectServer(activity, item.country);
        activity.finish();
    }
}
