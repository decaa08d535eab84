// Compile-only stand-in for a library internal used by app/startup, code the app never runs.
package app.startup;

public class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
