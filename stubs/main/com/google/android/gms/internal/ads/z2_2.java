// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

public class z2_2 {
    public Source l;

    public static class Source {
        public Object a() {
            return null;
        }
    }
}
