package uitasks;

import com.mirator.vpn.App;
import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ui.SplashActivity;

/**
 * Posted by App.initializeApp on the UI thread: for the App it preloads the ads; for the splash it
 * marks the consent and permission steps done, so the splash can move on.
 */
public class ActivityRunnable implements Runnable {
    public App app;
    public SplashActivity activity;

    public ActivityRunnable(App app) {
        this.app = app;
    }

    public ActivityRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null) {
            activity.consentShown = true;
            activity.permissionAsked = true;
        } else {
            AdManager.load();
        }
    }
}
