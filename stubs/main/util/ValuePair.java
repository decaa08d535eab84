// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package util;

public class ValuePair {
    public Object first;
    public Object second;
}
