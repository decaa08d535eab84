// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package app.callbacks;

public interface Period {
    interface Callback {
        void onPrepared(Period period);
    }
}
