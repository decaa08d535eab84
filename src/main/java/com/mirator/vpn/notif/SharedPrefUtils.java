/*
 * Thin wrapper over the app's default SharedPreferences, used by the notification code to keep its
 * settings and shown-entry markers.
 */
package com.mirator.vpn.notif;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Values and defaults are typed as Object, so callers must cast what getFromPrefs returns.
 * The type stored follows the value's class (String, Integer, Boolean, Long or Float).
 */
public class SharedPrefUtils {

    public static void saveToPrefs(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Any other class, null included, is stored as its String.valueOf text, so null becomes
        // "null".
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // hasKey right after sees the key.
        editor.apply();
    }

    public static Object getFromPrefs(Context context,  String key, Object defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default's class picks the getter; reading a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        if (defValue instanceof Integer) return prefs.getInt(key, (Integer) defValue);
        if (defValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Long) return prefs.getLong(key, (Long) defValue);
        if (defValue instanceof Float) return prefs.getFloat(key, (Float) defValue);
        // A null default falls through to getString; a default of any other class makes this cast
        // throw.
        return prefs.getString(key, (String) defValue);
    }

    public static void removeFromPrefs(Context context,  String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * True for a key of any stored type, so DatumCallback's marker counts whatever value it holds.
     */
    public static boolean hasKey(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }
}
