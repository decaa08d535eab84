// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package com.google.android.gms.ads.mediation;

import ads.LoadError;

public interface b_2 {
    Object f(Object ad);

    void k(LoadError error);
}
