// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import com.google.android.gms.internal.ads.m1_2;

public class AdapterCallback implements AdapterComponent {
    public AdapterCallback(Object l, AdapterComponent adapter, Object y, Object z, m1_2 component, ContextSupplier context) {
    }
}
