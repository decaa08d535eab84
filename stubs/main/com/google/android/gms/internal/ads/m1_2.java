// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package com.google.android.gms.internal.ads;

public class m1_2 {
    public Object l;
    public Object y;
    public Object z;
}
