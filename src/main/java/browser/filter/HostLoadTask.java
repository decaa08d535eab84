/*
 * Runs one of four unrelated jobs, picked by which constructor built it. Kind 0 loads
 * cookieHosts.txt from the assets into CookieWhitelistStore.domainSet. Kind 1 launches
 * BgAdsActivity from a service, kind 2 asks MainActivity to show the selected country, and kind 3
 * refreshes the summary screen's country, duration and traffic rates. The constructor stores its
 * argument in target, and run casts target back to the type that matches kind.
 * CookieWhitelistStore starts the kind-0 job on a new thread when its domain set is still empty.
 */
package browser.filter;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ads.BgAdsActivity;
import com.mirator.vpn.ui.MainActivity;
import com.mirator.vpn.ui.SummaryActivity;

import app.panel.ActivityRefreshTask;
import app.util.FormatUtils;
import app.util.StringPair;

import app.data.CountryRegistry;

import vpnconnection.VpnManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class HostLoadTask implements Runnable {
    /**
     * Set only by the constructors, to a value from 0 to 3; run relies on it to know target's real
     * type.
     */
    public final int kind;
    public final Object target;

    public HostLoadTask(Context context) {
        kind = 0;
        target = context;
    }

    public HostLoadTask(Service service) {
        kind = 1;
        target = service;
    }

    public HostLoadTask(MainActivity activity) {
        kind = 2;
        target = activity;
    }

    public HostLoadTask(ActivityRefreshTask task) {
        kind = 3;
        target = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Only kind 3 reaches this branch, since no constructor sets any other value. The
            // views are changed directly, so this job must run on the thread that owns the
            // activity's views.
            default -> {
                SummaryActivity activity = ((ActivityRefreshTask) target).activity;
                VpnManager vpnManager = ((App) activity.getApplication()).sessionManager;
                ImageView flag = activity.findViewById(R.id.imgFlag);
                TextView country = activity.findViewById(R.id.tvCountry);
                // A failure anywhere in this block is swallowed, so the flag and name keep their
                // old values and the duration and rates below are still refreshed.
                try {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    String name = prefs.getString("connectedCountry", "");
                    StringPair data = CountryRegistry.findCountry(name);
                    int resid = CountryRegistry.getFlagResource(activity, name);
                    flag.setImageResource(resid);
                    country.setText(data.first);
                } catch (Exception e) {
                    // silently catch
                }
                // Without a VPN session there is no duration or rate to show, so only the country
                // update is applied.
                if (vpnManager == null) return;
                TextView durationField = activity.findViewById(R.id.tvDuration);
                TextView downloadSpeed = activity.findViewById(R.id.tvDownload);
                TextView uploadSpeed = activity.findViewById(R.id.tvUpload);
                String duration = vpnManager.formatElapsedTime();
                durationField.setText(duration.replace(" ", ""));
                FormatUtils.RateText downloadRate = FormatUtils.formatRate(vpnManager.getDownloadSpeed());
                FormatUtils.RateText uploadRate = FormatUtils.formatRate(vpnManager.getUploadSpeed());
                downloadSpeed.setText(downloadRate.value + downloadRate.unit);
                uploadSpeed.setText(uploadRate.value + uploadRate.unit);
            }
            case 1 -> BgAdsActivity.launchFrom((Service) target);
            case 2 -> ((MainActivity) target).showSelectedCountry();
            case 0 -> {
                AssetManager assetManager = ((Context) target).getAssets();
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                            assetManager.open("cookieHosts.txt")))) {

                    String line = bufferedReader.readLine();
                    while (line != null) {
                        CookieWhitelistStore.domainSet.add(line.toLowerCase(CookieWhitelistStore.defaultLocale));
                        line = bufferedReader.readLine();
                    }
                } catch (IOException e) {
                    Log.w("browser", "Error loading hosts");
                }
            }
        }
    }
}
