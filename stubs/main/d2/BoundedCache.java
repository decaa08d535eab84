// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package d2;

public class BoundedCache {
    public boolean open;
}
