// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;

public class l2_2 {
    public ViewGroup l;
    public View o;
}
