/*
 * Stores a switch's checked state in the browser activity's preferences under the ad-block key. It
 * writes true when the switch is checked and false otherwise, using commit, so the write completes
 * before the callback returns.
 */
package browsersettings;

import android.widget.CompoundButton;

import com.offstars.browserlib.activity.BrowserActivity;
import com.mirator.vpn.R;

public final class AdBlockToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BrowserActivity activity;

    public AdBlockToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.preferences.edit().putBoolean(activity.getString(R.string.sp_ad_block), true).commit();
        } else {
            activity.preferences.edit().putBoolean(activity.getString(R.string.sp_ad_block), false).commit();
        }
    }
}
