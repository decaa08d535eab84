// Compile-only stand-in for a library internal used by app/callbacks (no job).
package w1;

public class PendingWork {
    public void execute() {
    }
}
