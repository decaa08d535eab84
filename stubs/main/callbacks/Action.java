// Compile-only stand-in for a library internal used by app/tree, code the app never runs.
package callbacks;

public interface Action {
    Object invoke();
}
