package app.panel;

import java.util.HashMap;
import java.util.Map;

/**
 * Country → tier registry used by the server picker to order its
 * entries. Countries absent from the map fall through to
 * {@link #getTier(String)}'s default of 5.
 */
public class ServerTiers {

    public static final int TIER_BEST = 1;
    public static final int TIER_WORST = 5;

    /**
     * This map is shared and mutable and starts empty. Until it is filled, every country gets
     * TIER_WORST.
     */
    public static Map<String, Integer> tierByCountry = new HashMap<>();

    /**
     * A null code also falls through to 5, since HashMap accepts null keys.
     */
    public static int getTier(String code) {
        if (tierByCountry.containsKey(code)) {
            return tierByCountry.get(code);
        }
        return TIER_WORST;
    }
}
