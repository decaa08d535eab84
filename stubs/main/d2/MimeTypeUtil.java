// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package d2;

public class MimeTypeUtil {
    public static boolean isAudio(String mimeType) {
        return false;
    }

    public static boolean isVideo(String mimeType) {
        return false;
    }
}
