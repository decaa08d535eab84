// Compile-only stand-in for a library internal used by app/callbacks (no job).
package g1;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}
