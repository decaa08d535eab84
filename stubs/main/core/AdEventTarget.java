// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.y1_2;

public interface AdEventTarget {
    void onEvents(y1_2 player, ConnectorSpec spec, SparseArray<AdComponent> events);
}
