// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import java.util.concurrent.Executor;

public interface PendingResult {
    void addListener(Runnable listener, Executor executor);
}
