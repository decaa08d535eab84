// Compile-only stand-in for a library internal used by app/volume (no job).
package measurement;

public class SdkManager {
    public float volume;
    public SessionRegistry registry;
}
