// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

public class ChainStep {
    public ChainStep(TaskRunner runner, ResultCallback callback, PendingResult result) {
    }
}
