// Compile-only stand-in for a library internal used by app/init, code the app never runs.
package app.display;

import android.view.WindowManager;

public class DisplayState {
    public static float density;
    public static WindowManager windowManager;
}
