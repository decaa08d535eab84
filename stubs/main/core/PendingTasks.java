// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

import java.util.List;

public class PendingTasks {
    public List<PendingResult> tasks;
}
