// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package w1;

public class PendingWork {
    public void execute() {
    }
}
