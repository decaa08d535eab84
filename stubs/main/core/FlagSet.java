// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

public class FlagSet {
    public int size() {
        return 0;
    }

    public int get(int index) {
        return 0;
    }
}
