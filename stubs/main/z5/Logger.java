// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package z5;

public class Logger {
    public static void info(String message) {
    }

    public static void warn(String message, Throwable error) {
    }

    public static void error(String message, Throwable error) {
    }
}
