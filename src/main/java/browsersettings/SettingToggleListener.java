/*
 * Saves a switch's checked state to the browser activity's preferences, choosing the key from the
 * mode given at construction.
 */
package browsersettings;

import android.widget.CompoundButton;

import com.offstars.browserlib.activity.BrowserActivity;
import com.mirator.vpn.R;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BrowserActivity activity;

    public SettingToggleListener(BrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mode 0 writes the JavaScript key. Every other mode, for example 1 or -5, writes the
        // literal key sp_remote. Each write uses commit, so it blocks until the value is stored.
        switch (mode) {
            case 0:
                if (isChecked) {
                    activity.preferences.edit().putBoolean(activity.getString(R.string.sp_javascript), true).commit();
                } else {
                    activity.preferences.edit().putBoolean(activity.getString(R.string.sp_javascript), false).commit();
                }
                break;

            default:
                activity.preferences.edit().putBoolean("sp_remote", isChecked).commit();
                break;
        }
    }
}
