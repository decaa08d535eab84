// Compile-only stand-in for a library internal used by app/callbacks (no job).
package com.google.android.gms.internal.ads;

public class x5_2 {
    public static Object h(int type, Object first, Object second) {
        return null;
    }
}
