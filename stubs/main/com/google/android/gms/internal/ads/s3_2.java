// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class s3_2 {
    public Source j;

    public static class Source {
        public Executor f() {
            return null;
        }
    }
}
