// Compile-only stand-in for a library internal used by app/callbacks (no job).
package com.google.android.gms.internal.ads;

public class i1_2 {
    public void c(String event, String[] args) {
    }
}
