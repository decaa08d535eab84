// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package app.callbacks;

import androidx.media2.exoplayer.external.Format;

public class SampleBuffer {
    public Format getUpstreamFormat() {
        return null;
    }
}
