// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.ads.internal.util;

public class f_2 {
    public final Object a = new Object();
    public boolean w;
    public String x;

    public void k() {
    }

    public void i(boolean enabled) {
    }

    public void j(String appId) {
    }
}
