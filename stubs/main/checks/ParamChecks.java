// Compile-only stand-in for a library internal used by app/tree and app/listeners (no job).
package checks;

public class ParamChecks {
    public static void checkNotNull(Object value, String name) {
    }
}
