// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

public class x5_2 {
    public static Object h(int type, Object first, Object second) {
        return null;
    }
}
