// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class ByteConstants {
    public static final byte[] NO_DATA = new byte[0];
}
