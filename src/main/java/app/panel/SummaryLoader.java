/*
 * Builds the summary screen on the activity. It sets the layout, creates the disconnect dialog and
 * shows a native ad. It wires the back, repair and stop buttons to listeners that receive this
 * loader, and starts a one-second refresh timer. It then fills listApps with up to two apps from
 * the config that belong to the selected group and are not among installedApps.
 */
package app.panel;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ads.AdManager;
import com.mirator.vpn.ui.SummaryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

import app.listeners.ActionClickListener;
import app.listeners.MultiTargetClickListener;

import navigation.CloseButtonClickListener;

public class SummaryLoader implements Runnable {
    public final SummaryActivity activity;

    public SummaryLoader(SummaryActivity summaryActivity){
        this.activity = summaryActivity;
    }

    @Override
    public void run() {
        this.activity.setContentView(R.layout.activity_summary);

        SummaryActivity activity = this.activity;


        activity.disconnectDialog = new DisconnectDialog(activity,true);
        FrameLayout frameLayout = (FrameLayout)activity.findViewById(R.id.native_ads);
        AdManager.showNativeAd(activity,"summary_native", R.layout.native_template2,frameLayout);
        frameLayout.requestLayout();

        activity.findViewById(R.id.btnBack).setOnClickListener(new CloseButtonClickListener(this));

        activity.findViewById(R.id.buttonRepair).setOnClickListener(new ActionClickListener(this));

    activity.findViewById(R.id.buttonStop).setOnClickListener(new MultiTargetClickListener(this));

    Timer timer = activity.timer = new Timer();
    // The first run is immediate and later runs come every 1000 ms on the timer's own thread; the
    // Timer is also stored in activity.timer.
    timer.schedule(new ActivityRefreshTask(activity), 0, 1000);





    activity.disconnectDialog = new DisconnectDialog(activity,true);
    ArrayList<AppItem> apps = new ArrayList<>();
    // show at most two apps that are not in the pending list
    int limit = 2;
    outer:
    for(HashMap<String,String> app : App.instance.config.getApps())
    {
        // group holds semicolon-separated names, and an app listed in several groups matches when
        // any one of them equals selectedGroup.
        if(Arrays.asList(app.get("group").split(";")).contains(App.instance.selectedGroup))
        {
             String packageName = app.get("packageName");
             boolean installed = false;
             // An app counts as installed when any SplitApp's packageName matches exactly.
             for(SplitApp installedApp : App.instance.installedApps)
             {
                  if(installedApp.packageName.equals(packageName))
                  {
                     installed = true;
                     break;
                  }
             }
             if(!installed)
             {
                 // The icon bitmap is taken from the config's bitmapCache, keyed by package name.
                 AppItem item = new AppItem(app.get("name"),app.get("packageName"),app.get("description"),app.get("icon"),app.get("image"),app.get("button_text"),app.get("button_color"), App.instance.config.bitmapCache.get(app.get("packageName")));
                 apps.add(item);
                 // limit starts at 2, so the second added app brings it to 0, and the labelled
                 // break leaves the outer loop.
                 if(--limit<=0)
                 break outer;
             }
        }
    }

    ForYouAdapter adapter = new ForYouAdapter(activity, apps);
    ListView listApps = (ListView) activity.findViewById(R.id.listApps);
    listApps.setAdapter(adapter);

    }
}
