// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package g1;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}
