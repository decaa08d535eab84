// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package v6;

public class FailureCode {
    public FailureCode(int code) {
    }
}
