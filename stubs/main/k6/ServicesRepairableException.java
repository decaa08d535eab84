// Compile-only stand-in for a library internal used by app/callbacks (no job).
package k6;

public class ServicesRepairableException extends Exception {
}
