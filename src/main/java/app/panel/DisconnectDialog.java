/*
 * Builds the disconnect confirmation dialog and decides when to fill and show it. showDialog
 * creates the dialog, loads a native ad into its slot and asks AdManager for an interstitial.
 * populateAndShow then wires the Yes and Not Now listeners, lists suggested apps and shows the
 * dialog. Four triggers can call populateAndShow: a false return from showInterstitial, the ad's
 * failed callback, its closed callback, and a 3 s timer. contentShown makes the first of them win.
 */
package app.panel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ads.AdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DisconnectDialog {
    public Dialog dialog = null;
    public Activity activity = null;
    /**
     * Read by DisconnectYesListener: when true, a Yes tap also finishes the activity after
     * disconnecting.
     */
    public boolean finishOnYes = false;

    public DisconnectDialog(Activity activity, boolean finishOnYes) {
        this.activity = activity;
        this.finishOnYes = finishOnYes;

    }

    /**
     * Cleared by showDialog and set by populateAndShow; each trigger checks it, so the dialog is
     * filled once per showDialog call.
     */
    public boolean contentShown = false;

    /**
     * Requires showDialog to have created the dialog. contentShown is set first so the other triggers
     * skip a second fill.
     */
    public final void populateAndShow() {
        contentShown = true;
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        // Setup button callbacks
        dialog.findViewById(R.id.btnDisconnectYes).setOnClickListener(new DisconnectYesListener(this));
        dialog.findViewById(R.id.btnNotNow).setOnClickListener(new DisconnectNotNowListener(this));

        // Collect the group's apps whose package is not in the pending list
        ArrayList<AppItem> rowList = new ArrayList<AppItem>();
        for (HashMap<String, String> app : App.instance.config.getApps()) {
            // The group field is a semicolon list whose parts are matched whole against
            // selectedGroup; for example "a;b" matches group "b" but not "ab".
            boolean relatedToGroup = Arrays.asList(app.get("group").split(";")).contains(App.instance.selectedGroup);
            if (!relatedToGroup)
                continue;
            String packageName = app.get("packageName");
            boolean installed = false;
            // Apps whose package is already in installedApps are left out.
            for (SplitApp installedApp : App.instance.installedApps) {
                String pkg = installedApp.packageName;
                if (pkg.equals(packageName)) {
                    installed = true;
                    break;
                }
            }
            if (installed)
                continue;
            // The row's bitmap comes from the config's bitmapCache, keyed by the same package
            // name.
            rowList.add(new AppItem(app.get("name"), app.get("packageName"), app.get("description"), app.get("icon"),
                    app.get("image"), app.get("button_text"), app.get("button_color"),
                    App.instance.config.bitmapCache.get(app.get("packageName"))));
        }

        // Show the heading only when there are apps to list
        if (rowList.size() > 0)
            dialog.findViewById(R.id.tvForYou).setVisibility(View.VISIBLE);
        else
            dialog.findViewById(R.id.tvForYou).setVisibility(View.INVISIBLE);
        ListView listView = dialog.findViewById(R.id.listApps);
        // A fresh list and adapter are built on every fill, so changes to installedApps show the
        // next time the dialog opens.
        ForYouAdapter adapter = new ForYouAdapter(dialog.getContext(), rowList);
        listView.setAdapter(adapter);


        // Show dialog
        dialog.show();
    }

    public void showDialog() {
        // A new Dialog is created on every call, replacing the reference held in dialog.
        dialog = new Dialog(activity, R.style.disconnectDialog);
        dialog.setContentView(R.layout.layout_disconnect_dialog);

        // native ad
        FrameLayout nativeWrapper = dialog.findViewById(R.id.native_ads);
        // The native ad loads only when the inflated layout has the native_ads slot.
        if (nativeWrapper != null) {
            AdManager.loadNativeAd(activity, "disconnect_native",
                    R.layout.native_template4, nativeWrapper);
        }

        contentShown = false;
        // On a false return the dialog is filled at once; on true, the listener's failed or closed
        // callback, or the timer, fills it.
        if (!AdManager.showInterstitial(activity, "disconnect_inter", new AdManager.AdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {
                if (!contentShown)
                    populateAndShow();

            }

            @Override
            public void onAdClosed() {
                if (!contentShown)
                    populateAndShow();
            }
        })) {
            if (!contentShown)
                populateAndShow();

        }

        // Fills and shows the dialog after 3000 ms whatever state the ad is in, unless that has
        // already happened or the activity is closing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!contentShown && !activity.isFinishing())
                    populateAndShow();
            }
        }, 3000);
    }
}
