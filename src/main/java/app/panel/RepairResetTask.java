package app.panel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.vpn.R;
import com.mirator.vpn.ui.RepairActivity;

import java.util.Map;

/**
 * Resets the {@link RepairActivity} screen to its starting state:
 *
 * <ul>
 *   <li><b>Header card</b> — clears the country code, the IP address
 *       and the flag image.</li>
 *   <li><b>Detection sections</b> — removes every view from the
 *       network, VPN services and common websites containers.</li>
 *   <li><b>Action bar</b> — hides the "fix it" button.</li>
 *   <li><b>Status rows</b> — sets every status row to a "--"
 *       placeholder in the success colour.</li>
 * </ul>
 */
public class RepairResetTask implements Runnable {

    /** Step the activity is set back to when the screen is reset. */
    private static final int INITIAL_PROGRESS_STEP = 1;

    /** Label shown in every status row until a new result arrives. */
    private static final String STATUS_PLACEHOLDER = "--";

    /**
     * Every view change below goes through this activity, so run the task on its UI thread, as
     * Android requires for view updates.
     */
    public final RepairActivity activity;

    public RepairResetTask(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity goes back to step 1 before any view is cleared.
        activity.advanceStep(INITIAL_PROGRESS_STEP);

        /*
         * Header card — strip everything. Setting the ImageView
         * drawable to 0 resource id makes the flag vanish.
         */
        ((TextView) activity.findViewById(R.id.tvCountryCode)).setText("");
        ((TextView) activity.findViewById(R.id.tvIpAddress)).setText("");
        ((ImageView) activity.findViewById(R.id.imgFlag)).setImageResource(0);

        /*
         * Wipe the per-section containers so the next run starts from
         * empty lists.
         */
        ((FrameLayout) activity.findViewById(R.id.layoutNetworkStatus)).removeAllViews();
        ((FrameLayout) activity.findViewById(R.id.layoutVpnServicesStatus)).removeAllViews();
        ((FrameLayout) activity.findViewById(R.id.layoutCommonWebsitesStatus)).removeAllViews();

        // Hide the "fix it" button.
        activity.findViewById(R.id.btnFixit).setVisibility(View.INVISIBLE);

        /*
         * Set every status row to the placeholder label in the success
         * colour.
         */
        for (Map.Entry<String, TextView> entry : activity.statusViews.entrySet()) {
            // Only keys already in statusViews are reset. An empty map leaves no row changed, and
            // every row gets the success colour rather than an error colour.
            RepairActivity.showStep(activity, entry.getKey(),
                    STATUS_PLACEHOLDER,
                    activity.getResources().getColor(R.color.repair_success),
                    0);
        }
    }
}
