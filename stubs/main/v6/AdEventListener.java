// Compile-only stand-in for a library internal used by app/callbacks (no job).
package v6;

public interface AdEventListener {
    void onAdEvent();
}
