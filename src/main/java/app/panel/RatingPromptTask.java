package app.panel;

import androidx.preference.PreferenceManager;

import prefs.Prefs;
import com.mirator.vpn.ui.MainActivity;

/**
 * Runnable that triggers the periodic rating prompt. Once the stored
 * {@code connectedCount} reaches the {@code ratingDialogInterval} value
 * (2 when that value is missing or not a number) and the activity is
 * not destroyed, the activity's prompt is shown and the counter is
 * reset to 0.
 */
public class RatingPromptTask implements Runnable {

    public final MainActivity activity;

    public RatingPromptTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the activity is destroyed, nothing happens and the counter is left as it is.
        if (!activity.isDestroyed()) {
            int connectedCount = PreferenceManager.getDefaultSharedPreferences(activity).getInt("connectedCount", 0);
            String dialogInterval = Prefs.getString("ratingDialogInterval");
            // The default of 2 stays when the value is null or not a number, since parseInt throws
            // in both cases.
            int interval = 2;
            try {
                interval = Integer.parseInt(dialogInterval);
            } catch (Exception e) {
                /* no-op */
            }
            // Reaching the threshold shows the prompt and resets the counter to 0, so with an
            // interval of 3 it comes back after every third connection. A value of 0 or less fires
            // on every run.
            if (connectedCount >= interval) {
                activity.showRatingDialog();
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("connectedCount", 0).apply();
            }
        }
    }
}
