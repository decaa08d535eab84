package browsersettings;

import android.app.Activity;
import android.view.View;

import com.mirator.vpn.ui.RatingDialog;

/**
 * The rating dialog's rate button: hands the chosen rating on to RatingDialog.submitRating().
 */
public class RateButtonClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RateButtonClickListener(RatingDialog dialog, Activity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitRating();
    }
}
