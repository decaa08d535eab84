// Compile-only stand-in for a library internal used by app/init, code the app never runs.
package app.sdk;

import app.volume.VolumeListener;
import app.volume.VolumeObserver;

public class SdkManager extends measurement.SdkManager implements VolumeListener {
    public VolumeObserver volumeObserver;

    public static SdkManager getInstance() {
        return null;
    }
}
