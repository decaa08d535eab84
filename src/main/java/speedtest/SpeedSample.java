package speedtest;

/**
 * Bytes moved in one phase so far and the time they took; rate in bit/s.
 */
public class SpeedSample {
    public static final int DOWNLOAD = 0;
    public static final int UPLOAD = 1;

    public final int phase;
    public final long bytes;
    public final double rate;

    public SpeedSample(int phase, long bytes, long nanos) {
        this.phase = phase;
        this.bytes = bytes;
        this.rate = nanos <= 0 ? 0 : bytes * 8 * 1e9 / nanos;
    }

    public double mbps() {
        return rate / 1e6;
    }
}
