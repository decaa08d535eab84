// Compile-only stand-in for a library internal used by app/mediation (no job).
package util;

public class ValuePair {
    public Object first;
    public Object second;
}
