// Compile-only stand-in for a library internal used by app/startup (no job).
package tracing;

public class TraceState {
    public static boolean isEnabled() {
        return false;
    }
}
