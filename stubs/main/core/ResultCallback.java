// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import v6.CompletionTask;

public interface ResultCallback extends CompletionTask {
    void onFailure(Throwable error);
}
