package prefs;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide settings from the config database (Settings and the update keys); a missing key reads as "".
 */
public class Prefs {
    private static final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static void put(String key, String value) {
        values.put(key, value);
    }

    public static String get(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    public static String getString(String key) {
        return get(key);
    }
}
