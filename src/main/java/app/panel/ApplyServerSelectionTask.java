package app.panel;

import com.mirator.vpn.App;
import com.mirator.vpn.ui.MainActivity;

import app.data.CountryRegistry;
import app.util.PrefsHelper;
import app.util.StringPair;

public class ApplyServerSelectionTask implements Runnable {

    public final MainActivity activity;

    public ApplyServerSelectionTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.setStatus(activity, 1, true);
        // When selectedCountry matches no registry entry, the session falls back to "auto". The
        // country is always set before connect is called.
        StringPair entry = CountryRegistry.find(activity.selectedCountry);
        if (entry != null) {
            ((App) activity.getApplication()).sessionManager.selectedCountry = entry.second;
        } else {
            ((App) activity.getApplication()).sessionManager.selectedCountry = "auto";
        }
        PrefsHelper.putString(activity, "countryIsoCode", ((App) activity.getApplication()).sessionManager.selectedCountry);
        ((App) activity.getApplication()).sessionManager.connect(true);
    }
}
