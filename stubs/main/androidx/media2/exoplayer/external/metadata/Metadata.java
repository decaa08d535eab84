// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package androidx.media2.exoplayer.external.metadata;

public class Metadata {
    public interface Entry {
    }

    public Metadata(Entry... entries) {
    }

    public Metadata a(Entry... entries) {
        return this;
    }
}
