// Compile-only stand-in for a library internal used by app/volume, code the app never runs.
package adsession;

public class AdSession {
    public Publisher publisher;

    public static class Publisher {
        public void setVolume(float volume) {
        }
    }
}
