// Compile-only stand-in for a library internal used by app/init, code the app never runs.
package app.state;

public class BoundedCache {
    public boolean initialized;

    public BoundedCache(int size) {
    }
}
