package speedtest;

/**
 * The server a run uses, or why it has none: error is null on success.
 */
public class SpeedResult {
    public final String name;
    public final String url;
    public final double latency;
    public final String error;

    public SpeedResult(String name, String url, double latency, String error) {
        this.name = name;
        this.url = url;
        this.latency = latency;
        this.error = error;
    }
}
