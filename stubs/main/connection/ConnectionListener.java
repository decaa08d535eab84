// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package connection;

public interface ConnectionListener {
}
