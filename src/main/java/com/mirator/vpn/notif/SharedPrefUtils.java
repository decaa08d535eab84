package com.mirator.vpn.notif;

import android.content.Context;

/**
 * Values and defaults are typed as Object, so callers must cast what getFromPrefs returns.
 */
public class SharedPrefUtils {
    static {
        System.loadLibrary("rivers");
    }

    public native static void saveToPrefs(Context context, String key, Object value);

    public native static Object getFromPrefs(Context context,  String key, Object defValue);

    public native static void removeFromPrefs(Context context,  String key);

    public native static boolean hasKey(Context context, String key);
}
