package app.panel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import app.data.CountryRegistry;
import vpnmodel.ServerListState;
import app.util.StringPair;
import com.mirator.vpn.App;
import com.mirator.vpn.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Server list fragment. Lists the countries from the session's server
 * list when it has any and falls back to every country known to
 * {@link CountryRegistry} otherwise, ordered by {@link ServerTiers} tier.
 */
public class ServersListFragment extends androidx.fragment.app.Fragment {

    public View rootView;
    public ListView serversList;

    /** Country of the currently-selected row (or the literal "auto"
     *  sentinel for the no-preference option). */
    public String selectedCountry = "auto";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_servers_list, container, false);
        populateServers();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isHidden())
            populateServers();
    }

    @Override
    public void onResume() {
        super.onResume();
        populateServers();
    }

    public View.OnClickListener autoServerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // No action
        }
    };

    /**
     * Refresh the rendered list from the current server list.
     *
     * <p>Entries are grouped by {@link ServerTiers} tier, tier 1 first.
     * The percentage shown for each row is random, bounded by 20 times
     * the tier.
     */
    public void populateServers() {
        // Needs rootView from the inflate step. If this is called before that step, it throws
        // NullPointerException.
        serversList = rootView.findViewById(R.id.listServers);

        // The auto row shows the selected image only while selectedCountry is exactly "auto".
        if (selectedCountry.equals("auto")) {
            ((ImageView) rootView.findViewById(R.id.imgAutoServerSelected)).
                    setImageResource(ResourceUtils.getThemeAttrResourceId(getContext(), R.attr.selected));
        } else {
            ((ImageView) rootView.findViewById(R.id.imgAutoServerSelected)).
                    setImageResource(ResourceUtils.getThemeAttrResourceId(getContext(), R.attr.not_select));
        }

        showServers(serverItems(getActivity(), selectedCountry));
    }

    /**
     * The rows for the server list, shared with ServersListActivity.
     */
    public static ArrayList<ServerItem> serverItems(Activity activity, String selectedCountry) {
        ArrayList<ServerItem> serverItems = new ArrayList<>();
        // Seeded with the current time, so the percentages change on every refresh.
        Random pingGen = new Random(System.currentTimeMillis());
        ArrayList<String> active = ((ServerListState) ((App) activity.getApplication()).sessionManager.model).countries;

        // An empty server list falls back to every country in the registry.
        if (active.size() > 0) {
            // The tier loop is outside, so rows come out grouped from tier 1 to 5, in list order
            // within a tier. A country whose tier is outside 1..5 is never listed.
            for (int tier = ServerTiers.TIER_BEST; tier <= ServerTiers.TIER_WORST; tier++) {
                for (String countryName : active) {
                    // Tiers are keyed by ISO code, here as in the fallback below.
                    StringPair entry = CountryRegistry.lookup(countryName);
                    if (entry != null && ServerTiers.getTier(entry.second) == tier) {
                        int flagResId = CountryRegistry.getFlagId(activity, entry.second.toLowerCase());
                        // nextInt(20 * tier) yields 0 to 20*tier-1: 0..19 for tier 1 and 0..99 for
                        // tier 5. Tier starts at 1, so the bound is never 0.
                        serverItems.add(new ServerItem(entry.first, flagResId,
                                pingGen.nextInt(20 * tier)));
                    }
                }
            }
        } else {
            for (int tier = ServerTiers.TIER_BEST; tier <= ServerTiers.TIER_WORST; tier++) {
                for (StringPair pair : CountryRegistry.all()) {
                    String code = pair.second;
                    if (ServerTiers.getTier(code) == tier) {
                        int flagResId = CountryRegistry.getFlagId(activity, code.toLowerCase());
                        serverItems.add(new ServerItem(pair.first, flagResId,
                                pingGen.nextInt(20 * tier)));
                    }
                }
            }
        }

        for (ServerItem item : serverItems) {
            // Matching is on the row's shown name, so selectedCountry must hold that exact string
            // for the row to be marked.
            if (item.country.equals(selectedCountry)) {
                item.selected = true;
            }
        }
        return serverItems;
    }

    /**
     * Shows the rows in the list.
     */
    public void showServers(ArrayList<ServerItem> serverItems) {
        // A new adapter is built on every refresh and replaces the old one.
        ServerItemAdapter itemAdapter = new ServerItemAdapter(getActivity(), serverItems);

        serversList.setAdapter(itemAdapter);

        serversList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> list, View view, int position, long id) {
                ServerItem item = (ServerItem) serversList.getItemAtPosition(position);
            }
        });

        rootView.findViewById(R.id.layoutAutoServer).setOnClickListener(autoServerClickListener);
        FrameLayout nativeAdsContainer = rootView.findViewById(R.id.native_ads);
    }
}
