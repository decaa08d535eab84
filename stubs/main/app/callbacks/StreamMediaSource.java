// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package app.callbacks;

public class StreamMediaSource {
    public void onSourceInfoRefreshed(long durationUs, boolean isSeekable) {
    }
}
