// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

public class e1_2 {
    public static void b(Object value, String name) {
    }
}
