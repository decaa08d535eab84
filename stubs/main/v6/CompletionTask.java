// Compile-only stand-in for a library internal used by app/callbacks and app/mediation (no job).
package v6;

public interface CompletionTask {
    default void complete() {
    }
}
