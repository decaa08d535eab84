// Compile-only stand-in for a library internal used by app/callbacks (no job).
package t6;

public class WrappedObject {
}
