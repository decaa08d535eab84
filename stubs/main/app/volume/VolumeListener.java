// Compile-only stand-in for a library internal used by app/volume (no job).
package app.volume;

public interface VolumeListener {
}
