// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package k6;

public class ServicesUnavailableException extends Exception {
}
