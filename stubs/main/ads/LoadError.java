// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package ads;

public class LoadError {
    public int code;
    public String message;
    public String domain;

    public Object toStatus() {
        return null;
    }
}
