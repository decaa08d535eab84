// Compile-only stand-in for a library internal used by app/callbacks (no job).
package d2;

public class BoundedCache {
    public boolean open;
}
