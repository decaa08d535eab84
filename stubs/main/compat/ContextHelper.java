// Compile-only stand-in for a library internal used by contract (no job).
package compat;

import android.content.Context;

public class ContextHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return -1;
    }
}
