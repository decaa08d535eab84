package navigation;

import android.view.View;

import app.panel.SummaryLoader;
import app.panel.UiUtils;

import com.mirator.vpn.ui.ContactUsActivity;
import com.mirator.vpn.ui.RatingDialog;
import com.mirator.vpn.ui.SplashActivity;

/**
 * Close button of the summary screen and the rating dialog; on the splash maintenance dialog it is
 * the "contact us" link.
 */
public class CloseButtonClickListener implements View.OnClickListener {
    public final Object owner;

    public CloseButtonClickListener(SummaryLoader loader) { owner = loader; }

    public CloseButtonClickListener(SplashActivity activity) { owner = activity; }

    public CloseButtonClickListener(RatingDialog dialog) { owner = dialog; }

    @Override
    public void onClick(View v) {
        if (owner instanceof SummaryLoader) {
            ((SummaryLoader) owner).activity.finish();
        } else if (owner instanceof SplashActivity) {
            UiUtils.startActivityReorder((SplashActivity) owner, ContactUsActivity.class);
        } else {
            ((RatingDialog) owner).dialog.dismiss();
        }
    }
}
