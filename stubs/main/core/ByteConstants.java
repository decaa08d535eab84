// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

public class ByteConstants {
    public static final byte[] NO_DATA = new byte[0];
}
