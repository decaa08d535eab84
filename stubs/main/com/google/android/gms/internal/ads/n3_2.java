// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

public class n3_2 {
    public Holder d;

    public static class Holder {
        public Object m;
    }
}
