// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package v6;

public interface ListenerCall<T> {
    void a(T listener);
}
