// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

public class t1_2 {
    public Object j;
    public Holder k;

    public static class Holder {
        public Object j;
    }
}
