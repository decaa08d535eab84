// Compile-only stand-in for a library internal used by app/volume, code the app never runs.
package app.volume;

public interface VolumeListener {
}
