/*
 * Runnable that sets the main activity's status to 5, passing true, and then has the activity
 * check permissions, in that order.
 */
package app.panel;

import com.mirator.vpn.ui.MainActivity;

public class MainStartTask implements Runnable {

    public final MainActivity activity;

    public MainStartTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity activity = this.activity;
        MainActivity.setStatus(activity, 5, true);
        activity.checkPermissions();
    }
}
