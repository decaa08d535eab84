// Compile-only stand-in for a library internal used by app/startup, code the app never runs.
package tracing;

public class TraceState {
    public static boolean isEnabled() {
        return false;
    }
}
