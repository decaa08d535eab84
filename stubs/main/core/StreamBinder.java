// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class StreamBinder implements PendingBinder {
    public StreamBinder(ByteArraySource source, int length, PendingBinder binder) {
    }
}
