// Compile-only stand-in for a library internal used by contract, code the app never runs.
package compat;

import android.content.Context;

public class ContextHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return -1;
    }
}
