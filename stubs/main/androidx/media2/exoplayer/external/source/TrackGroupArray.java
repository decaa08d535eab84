// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package androidx.media2.exoplayer.external.source;

public class TrackGroupArray {
    public TrackGroupArray(TrackGroup... groups) {
    }
}
