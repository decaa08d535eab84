// Compile-only stand-in for a library internal used by app/listeners (no job).
package com.mopub.common;

public class Preconditions {
    public static void checkNotNull(Object value) {
    }
}
