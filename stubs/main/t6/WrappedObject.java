// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package t6;

public class WrappedObject {
}
