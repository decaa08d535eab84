// Compile-only stand-in for a library internal used by app/init, code the app never runs.
package app.common;

public class SessionOptions extends adsinternal.SessionOptions {
    public SessionOptions(int mode) {
    }
}
