// Compile-only stand-in for a library internal used by app/packageinfo, code the app never runs.
package app.packageinfo;

import android.content.Context;

public class InstantAppCache {
    public static Context context;
    public static Boolean instantApp;
}
