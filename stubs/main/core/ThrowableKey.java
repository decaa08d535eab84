// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import java.lang.ref.ReferenceQueue;

public class ThrowableKey {
    public ThrowableKey(Throwable error, ReferenceQueue<Object> queue) {
    }
}
