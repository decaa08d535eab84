package app.panel;

import android.content.Context;
import android.view.View;

import app.util.FormatUtils;
import com.mirator.vpn.ui.MainActivity;

/**
 * One listener serves several buttons. Action 0 clears the cache and restarts the app; any other
 * action passes the clicked view's id to handleMenuItem.
 */
public final class MainActionListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActionListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Context context = activity;
                // A failed cache delete is only logged, and the app restarts either way.
                try {
                    FormatUtils.deleteRecursive(context.getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FormatUtils.restartApp(context);
                break;
            }
            default: {
                activity.handleMenuItem(v.getId());
                break;
            }
        }
    }
}
