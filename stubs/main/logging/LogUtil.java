// Compile-only stand-in for a library internal used by ui/font (no job).
package logging;

public class LogUtil {
    public static void warn(String message) {
    }
}
