// Compile-only stand-in for a library internal used by compat, code the app never runs.
package com.google.android.gms.internal.ads;

public class i_2 {
    public Object n() {
        return null;
    }
}
