package app.panel;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.mirator.vpn.R;
import com.mirator.vpn.ui.SplashActivity;

public class SplashWaitTask implements Runnable {

    public final SplashActivity activity;

    public SplashWaitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity activity = this.activity;
        // The privacy layout appears once the timer is done while acceptance has not happened yet.
        // It is checked again on every poll.
        if (activity.timerDone && !activity.privacyAccepted) {
            ((LinearLayout) activity.findViewById(R.id.privacyAcceptLayout)).setVisibility(View.VISIBLE);
        }

        // All five flags must be true before the next screen opens. Otherwise a fresh task polls
        // again, until the splash finishes.
        if (activity.permissionAsked && activity.consentShown && activity.timerDone && activity.checksDone && activity.privacyAccepted) {
            /*
             * Everything is ready: open the next screen, then finish the
             * splash 500 ms later.
             */
            activity.openNextScreen();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashWaitTask.this.activity.finish();
                }
            }, 500);
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Not ready yet: check again in 100 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new SplashWaitTask(activity), 100);
        }
    }
}
