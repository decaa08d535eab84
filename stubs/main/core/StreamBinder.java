// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

public class StreamBinder implements PendingBinder {
    public StreamBinder(ByteArraySource source, int length, PendingBinder binder) {
    }
}
