package app.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mirator.vpn.ui.MainActivity;
import com.mirator.vpn.ui.MainActivityTaskRunnable;

public class StateAnimationListener extends AnimatorListenerAdapter {

    public final MainActivity activity;

    public StateAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The two checks are separate ifs rather than else-if. status is read again for the
     * second check, so 1 leads to task 2 and 7 leads to task 8.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        MainActivity activity = this.activity;
        if (activity.status == 1) {
            activity.runOnUiThread(new MainActivityTaskRunnable(activity, 2, true));
        }
        if (activity.status == 7) {
            activity.runOnUiThread(new MainActivityTaskRunnable(activity, 8, false));
        }
    }
}
