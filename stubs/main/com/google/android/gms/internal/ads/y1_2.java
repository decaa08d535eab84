// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package com.google.android.gms.internal.ads;

import android.util.SparseArray;
import core.AdComponent;

public class y1_2 {
    public SparseArray<AdComponent> m;
}
