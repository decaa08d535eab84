package app.panel;

import android.content.Intent;
import android.view.View;

import com.mirator.vpn.ui.MainActivity;
import com.mirator.vpn.ui.ServersListActivity;

public class OpenServersListListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenServersListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = this.activity;
        Intent intent = new Intent(activity, ServersListActivity.class);
        intent.putExtra("selectedCountry", activity.selectedCountry);
        // The current selection is passed as the selectedCountry extra. The result comes back with
        // request code 3.
        activity.startActivityForResult(intent, 3);
    }
}
