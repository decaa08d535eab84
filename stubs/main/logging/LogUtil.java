// Compile-only stand-in for a library internal used by ui/font, code the app never runs.
package logging;

public class LogUtil {
    public static void warn(String message) {
    }
}
