// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class ChainStep {
    public ChainStep(TaskRunner runner, ResultCallback callback, PendingResult result) {
    }
}
