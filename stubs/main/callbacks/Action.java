// Compile-only stand-in for a library internal used by app/tree (no job).
package callbacks;

public interface Action {
    Object invoke();
}
