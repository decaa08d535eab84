// Compile-only stand-in for a library internal used by app/callbacks and app/mediation, code the app never runs.
package v6;

public interface CompletionTask {
    default void complete() {
    }
}
