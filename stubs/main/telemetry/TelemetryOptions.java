// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package telemetry;

public class TelemetryOptions {
    public String api;
}
