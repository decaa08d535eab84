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
        MainActivity activity2 = this.activity;
        if (activity2.status == 7) {
            activity2.runOnUiThread(new MainActivityTaskRunnable(activity2, 8, false));
        }
    }
}
