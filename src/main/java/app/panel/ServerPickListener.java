/*
 * Handles a tap in the favourites list. The tapped row's country name goes to
 * ServersListActivity.selectServer, and then the activity finishes.
 */
package app.panel;

import android.view.View;
import android.widget.AdapterView;

import com.mirator.vpn.ui.ServersListActivity;

public class ServerPickListener implements AdapterView.OnItemClickListener {

    public final ServersListActivity activity;

    public ServerPickListener(ServersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> list, View view, int position, long id) {
        // The item is read from favoritesList rather than from the AdapterView argument.
        ServerItem item = (ServerItem) activity.favoritesList.getItemAtPosition(position);
        ServersListActivity.selectServer(activity, item.country);
        activity.finish();
    }
}
