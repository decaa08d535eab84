// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package androidx.media2.exoplayer.external;

import androidx.media2.exoplayer.external.metadata.Metadata;

public class Format {
    public Object j, k, l, m;
    public int n;
    public Object o;
    public Metadata p;
    public Object q;
    public String r;
    public Object s, t, u, v, w, x, y, z, A, C, B, D, E, F, G, H, I, J, K, L;

    public Format(Object j, Object k, Object l, Object m, int n, Object o, Metadata p, Object q, String r, Object s,
                  Object t, Object u, Object v, Object w, Object x, Object y, Object z, Object A, Object C, Object B,
                  Object D, Object E, Object F, Object G, Object H, Object I, Object J, Object K, Object L) {
    }

    public Format a(Object drmInitData, Metadata metadata) {
        return this;
    }
}
