// Compile-only stand-in for a library internal used by app/callbacks (no job).
package com.google.android.gms.internal.ads;

public class n3_2 {
    public Holder d;

    public static class Holder {
        public Object m;
    }
}
