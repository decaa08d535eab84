// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package logging;

public class Logger {
    public static void debug(String message) {
    }

    public static void warn(String message) {
    }

    public static void error(String message, Throwable error) {
    }
}
