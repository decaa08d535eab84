/*
 * Reads and writes default shared preferences by key, returning an empty string or false when a
 * key is absent.
 */
package app.util;

import android.content.Context;

import androidx.preference.PreferenceManager;

public class PrefsHelper {

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, false);
    }

    /**
     * apply updates the in-memory values at once and writes them to disk asynchronously, so a read
     * right after this call sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(key, value)
                .apply();
    }
}
