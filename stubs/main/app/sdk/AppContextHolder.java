// Compile-only stand-in for a library internal used by app/init, code the app never runs.
package app.sdk;

import android.content.Context;

public class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();
    public Context context;
}
