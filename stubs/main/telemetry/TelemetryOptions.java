// Compile-only stand-in for a library internal used by telemetry/client (no job).
package telemetry;

public class TelemetryOptions {
    public String api;
}
