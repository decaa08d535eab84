// Compile-only stand-in for a library internal used by telemetry/client (no job).
package tasks;

public class AsyncResult<T> {
}
