// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

public class i1_2 {
    public void c(String event, String[] args) {
    }
}
