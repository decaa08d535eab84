/*
 * Tests the split-tunnel app picker against fake launcher apps registered with Robolectric's
 * package manager. open() installs the apps, starts the activity and pumps the main looper until
 * the background load sets appsLoaded. names() and tap() then work on the grid in its displayed
 * order. The first test checks that the checked apps are saved as a comma list that VpnManager
 * reads back, and that they show checked on the next open. The second checks that a touch on the
 * letter bar scrolls the grid.
 */
package com.mirator.vpn.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.widget.GridView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.panel.AppEntry;
import app.util.PrefsHelper;
import vpnconnection.VpnManager;

@RunWith(RobolectricTestRunner.class)
public class SplitTunnelTest {

    /** Installs launcher apps with these labels (package "pkg.<label>") and opens the screen. */
    private SplitTunnelActivity open(String... labels) throws InterruptedException {
        // Each ResolveInfo is tied to this launcher intent, which is the query the activity's app
        // load uses to find them.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String label : labels) {
            ResolveInfo info = new ResolveInfo();
            info.nonLocalizedLabel = label;
            info.activityInfo = new ActivityInfo();
            info.activityInfo.name = "Main";
            // The package is the label lowercased, so "Zulu" becomes "pkg.zulu", as the saved list
            // below expects.
            info.activityInfo.packageName = "pkg." + label.toLowerCase();
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
        SplitTunnelActivity activity = Robolectric.setupActivity(SplitTunnelActivity.class);
        // Loops up to 500 rounds of 10 ms, about five seconds. Idling the main looper each round
        // runs what the loader posted back, and the assertion after the loop fails if loading
        // never finished.
        for (int i = 0; i < 500 && !activity.appsLoaded; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(activity.appsLoaded);
        return activity;
    }

    private ArrayList<String> names(SplitTunnelActivity activity) {
        ArrayList<String> names = new ArrayList<>();
        for (AppEntry entry : activity.appList) {
            names.add(entry.name);
        }
        return names;
    }

    private void tap(SplitTunnelActivity activity, String name) {
        GridView grid = activity.findViewById(R.id.gridApps);
        int position = names(activity).indexOf(name);
        // Builds a fresh item view for the app's position and clicks it. An unknown name gives
        // position -1.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    @Test
    public void savesTheCheckedAppsAndShowsThemCheckedNextTime() throws Exception {
        SplitTunnelActivity activity = open("Zulu", "alpha", "Bravo");
        ArrayList<String> names = names(activity);
        // alpha comes before Bravo only if the sort ignores case, since plain string order puts
        // uppercase B before lowercase a.
        assertTrue(names.indexOf("alpha") < names.indexOf("Bravo") && names.indexOf("Bravo") < names.indexOf("Zulu"));
        // Zulu is tapped first but is saved last, because the saved list follows grid order.
        tap(activity, "Zulu");
        tap(activity, "alpha");
        tap(activity, "Bravo");
        // The second tap on Bravo unchecks it, so only two apps stay checked.
        tap(activity, "Bravo");
        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(activity.isFinishing());
        // the list VpnManager splits on ',' for the tunnel's disallowed apps, in grid order
        assertEquals("pkg.alpha,pkg.zulu", PrefsHelper.getString(activity, "settings.exceptionpackages"));
        assertArrayEquals(new String[]{"pkg.alpha", "pkg.zulu"}, new VpnManager(App.instance).getExceptionPackages());

        // No labels are added here, so the apps installed above are listed again, with their
        // checks taken from the saved preference.
        SplitTunnelActivity again = open();
        for (AppEntry entry : again.appList) {
            assertEquals(entry.name, entry.name.equals("alpha") || entry.name.equals("Zulu"), entry.selected);
        }
        for (AppEntry entry : again.appList) {
            entry.selected = false;
        }
        again.findViewById(R.id.btnSave).performClick();
        // Saving with nothing checked stores an empty string, not a missing value.
        assertEquals("", PrefsHelper.getString(again, "settings.exceptionpackages"));
    }

    @Test
    public void letterBarJumpsToTheFirstAppAtOrAfterTheLetter() throws Exception {
        // enough apps that "delta" lies below the first screen of the grid
        String[] labels = new String[20];
        // The eighteen labels "Bravoa" to "Bravor" sort ahead of delta and push it down the grid.
        for (int i = 0; i < 18; i++) {
            labels[i] = "Bravo" + (char) ('a' + i);
        }
        labels[18] = "delta";
        labels[19] = "Echo";
        SplitTunnelActivity activity = open(labels);
        GridView grid = activity.findViewById(R.id.gridApps);
        AlphabetScroll bar = activity.findViewById(R.id.alphabetScroll);
        // Giving the bar a 2000-pixel height lays out its letter rows, so their bounds can be
        // touched.
        bar.layout(0, 0, 60, 2000);
        ArrayList<String> names = names(activity);
        // Rows 2 and 3 both expect delta, the first app at or after their letters, since nothing
        // sorts between the Bravo names and delta. A touch below the last row goes to the final
        // app, and one above the first row goes to position 0.
        int[] expected = {names.indexOf("delta"), names.indexOf("delta"), names.size() - 1, 0};
        float[] touches = {bar.entries.get(2).bounds.centerY(), bar.entries.get(3).bounds.centerY(), 1995, 5};
        for (int i = 0; i < touches.length; i++) {
            bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, touches[i], 0));
            shadowOf(getMainLooper()).idle();
            // Only visibility is checked, because after the scroll the grid may place the target
            // anywhere on screen.
            assertTrue(grid.getFirstVisiblePosition() <= expected[i] && expected[i] <= grid.getLastVisiblePosition());
        }
        // all 26 rows fit on a tall bar, so the touch below Z is reachable
        assertTrue(bar.entries.get(25).bounds.bottom < 1995);
    }
}
