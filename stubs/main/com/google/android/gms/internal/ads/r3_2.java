// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

public class r3_2 {
    public Receiver d;

    public static class Receiver {
        public void D(Object event) {
        }
    }
}
