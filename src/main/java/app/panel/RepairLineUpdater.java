/*
 * Runnable that, each time it runs, posts a UI-thread update of one repair status row. The
 * TextView stored under key in statusViews gets the text and colour, and the activity's stepIndex
 * is then lowered by one.
 */
package app.panel;

import com.mirator.vpn.ui.RepairActivity;

public class RepairLineUpdater implements Runnable {
    public final RepairActivity activity;
    public final String key;
    public final String text;
    public final int color;

    public RepairLineUpdater(RepairActivity activity, String key, String text, int color) {
        this.activity = activity;
        this.key = key;
        this.text = text;
        this.color = color;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // key must be present in statusViews; a missing key makes get return null and this
                // line throw.
                activity.statusViews.get(key).setText("\u25CF            " + key + ": " + text);
                activity.statusViews.get(key).setTextColor(color);
                activity.statusViews.get(key).invalidate();
                activity.statusViews.get(key).requestLayout();

                activity.stepIndex--;
            }
        });
    }
}
