// Compile-only stand-in for a library internal used by app/callbacks (no job).
package v6;

public class SessionTask {
    public Object owner;
}
