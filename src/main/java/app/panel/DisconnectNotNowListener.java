/*
 * Closes the disconnect dialog with cancel() when Not Now is tapped, leaving the session
 * untouched.
 */
package app.panel;

import android.view.View;

public class DisconnectNotNowListener implements View.OnClickListener {
    public final DisconnectDialog owner;

    public DisconnectNotNowListener(DisconnectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
