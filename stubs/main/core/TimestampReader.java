// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

import buffer.ParsableBytes;

public class TimestampReader {
    public static long readScrValue(ParsableBytes buffer) {
        return 0L;
    }
}
