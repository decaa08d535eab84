/*
 * Click listener that closes a RatingDialog by dismissing the dialog held in that object's dialog
 * field.
 */
package app.panel;

import android.view.View;

import com.mirator.vpn.ui.RatingDialog;

public class DismissDialogListener implements View.OnClickListener {

    public final RatingDialog dialog;

    public DismissDialogListener(RatingDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
