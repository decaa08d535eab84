// Compile-only stand-in for a library internal used by app/volume, code the app never runs.
package measurement;

public class SdkManager {
    public float volume;
    public SessionRegistry registry;
}
