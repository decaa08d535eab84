// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package com.google.android.gms.internal.ads;

public class f0_2 {
}
