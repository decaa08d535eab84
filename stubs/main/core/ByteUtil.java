// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class ByteUtil {
    public static int readInt(byte[] data, int position) {
        return 0;
    }
}
