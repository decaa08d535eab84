// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.y1_2;

public interface AdEventTarget {
    void onEvents(y1_2 player, ConnectorSpec spec, SparseArray<AdComponent> events);
}
