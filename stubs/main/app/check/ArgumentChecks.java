// Compile-only stand-in for a library internal used by app/init, code the app never runs.
package app.check;

public class ArgumentChecks {
    public static void checkNotNull(Object value, String message) {
    }
}
