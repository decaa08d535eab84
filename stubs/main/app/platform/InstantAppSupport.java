// Compile-only stand-in for a library internal used by app/packageinfo, code the app never runs.
package app.platform;

public class InstantAppSupport {
    public static boolean isAvailable() {
        return false;
    }
}
