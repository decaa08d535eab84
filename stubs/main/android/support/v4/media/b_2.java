// Compile-only stand-in for a library internal used by compat, code the app never runs.
package android.support.v4.media;

public class b_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
