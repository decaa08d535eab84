// Compile-only stand-in for a library internal used by app/tree and app/listeners, code the app never runs.
package checks;

public class ParamChecks {
    public static void checkNotNull(Object value, String name) {
    }
}
