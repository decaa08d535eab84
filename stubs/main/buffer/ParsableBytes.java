// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package buffer;

public class ParsableBytes {
    public byte[] data = new byte[0];

    public ParsableBytes(int limit) {
    }

    public void setData(byte[] data, int limit) {
    }

    public void reset(int limit) {
    }

    public int bytesLeft() {
        return 0;
    }

    public int getPosition() {
        return 0;
    }

    public void setPosition(int position) {
    }

    public void skipBytes(int count) {
    }

    public int readUnsignedByte() {
        return 0;
    }

    public int readUnsignedShort() {
        return 0;
    }

    public int limit() {
        return 0;
    }
}
