// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import buffer.ParsableBytes;

public class TimestampReader {
    public static long readScrValue(ParsableBytes buffer) {
        return 0L;
    }
}
