// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import core.ChainStep;
import core.FailureHandler;
import core.PendingResult;

public class r7_2 {
    public static PendingResult b(Object value) {
        return null;
    }

    public static PendingResult o(PendingResult input, Class<?> type, FailureHandler handler, Executor executor) {
        return null;
    }

    public static PendingResult s(PendingResult input, ChainStep step, Executor executor) {
        return null;
    }
}
