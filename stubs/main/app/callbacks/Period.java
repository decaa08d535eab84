// Compile-only stand-in for a library internal used by app/callbacks (no job).
package app.callbacks;

public interface Period {
    interface Callback {
        void onPrepared(Period period);
    }
}
