/*
 * Handles the Yes tap on the disconnect dialog. It cancels the dialog, disconnects the session,
 * finishes the activity if finishOnYes is set, then may open the report screen.
 */
package app.panel;

import android.view.View;

import com.mirator.vpn.App;
import com.mirator.vpn.backend.RConfig;
import com.mirator.vpn.ui.ReportActivity;

public class DisconnectYesListener implements View.OnClickListener {
    public final DisconnectDialog owner;

    public DisconnectYesListener(DisconnectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
        ((App) owner.activity.getApplication()).sessionManager.disconnect();
        if (owner.finishOnYes)
            owner.activity.finish();
        // The report screen opens only when the group's report setting is exactly "1".
        if (App.instance.config.database.getValue("GroupsSettings/" + RConfig.groupName + "/report").equals("1"))
            UiUtils.startActivityReorder(owner.activity, ReportActivity.class);
    }
}
