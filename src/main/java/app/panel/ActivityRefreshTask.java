/*
 * Timer callback: on each tick, from the timer's own thread, it posts a HostLoadTask built with
 * this task to the activity's UI thread.
 */
package app.panel;

import com.mirator.vpn.ui.SummaryActivity;

import java.util.TimerTask;

import browser.filter.HostLoadTask;

public class ActivityRefreshTask extends TimerTask {
    public final SummaryActivity activity;

    public ActivityRefreshTask(SummaryActivity activity){
        this.activity = activity;
    }
    @Override
    public void run()
    {
        this.activity.runOnUiThread(new HostLoadTask(this));
    }
}
