/*
 * When the splash animation ends, this sets the activity's timerDone flag. SplashWaitTask polls
 * that flag as one of five conditions for leaving the splash.
 */
package app.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mirator.vpn.ui.SplashActivity;

public class SplashAnimationListener extends AnimatorListenerAdapter {

    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.timerDone = true;
    }
}
