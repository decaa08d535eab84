/*
 * Opens the tapped app's store page. It reads the MoreApp at the clicked position from the
 * activity's appList and starts an ACTION_VIEW intent for its storeUrl, leaving the system to
 * choose a handler.
 */
package app.panel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mirator.vpn.ui.MoreAppsActivity;

public class MoreAppsItemClickListener implements AdapterView.OnItemClickListener {

    public final MoreAppsActivity activity;


    public MoreAppsItemClickListener(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MoreApp appItem = (MoreApp) activity.appList.getItemAtPosition(position);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(appItem.storeUrl));
        activity.startActivity(market);
    }
}
