// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class FlagSet {
    public int size() {
        return 0;
    }

    public int get(int index) {
        return 0;
    }
}
