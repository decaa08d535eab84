// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package androidx.media2.exoplayer.external.metadata.icy;

import androidx.media2.exoplayer.external.metadata.Metadata;

public class IcyHeaders implements Metadata.Entry {
    public int j;
}
