package adunits;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad units from the config database's Ads rows: unit id, timeout (ms), status and group by unit name.
 */
public class AdRegistry {
    public static final Map<String, String> ids = new HashMap<>();
    public static final Map<String, Integer> timeouts = new HashMap<>();
    public static final Map<String, Boolean> statuses = new HashMap<>();
    public static final Map<String, String> groups = new HashMap<>();

    public static void register(String name, String id) {
        ids.put(name, id);
    }

    /**
     * The unit's timeout in milliseconds; 0 for a unit the config does not list.
     */
    public static long getTimeout(String name) {
        Integer timeout = timeouts.get(name);
        return timeout == null ? 0 : timeout;
    }
}
