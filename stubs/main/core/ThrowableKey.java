// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

import java.lang.ref.ReferenceQueue;

public class ThrowableKey {
    public ThrowableKey(Throwable error, ReferenceQueue<Object> queue) {
    }
}
