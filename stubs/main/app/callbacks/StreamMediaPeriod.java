// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package app.callbacks;

import androidx.media2.exoplayer.external.metadata.icy.IcyHeaders;
import androidx.media2.exoplayer.external.source.TrackGroupArray;
import d2.BoundedCache;
import g1.SeekMap;

public class StreamMediaPeriod implements Period {
    public SeekMap seekMap;
    public boolean released, prepared, sampleBuffersBuilt, haveAudioVideoTracks;
    public SampleBuffer[] sampleBuffers;
    public BoundedCache loadCondition;
    public long durationUs;
    public long length;
    public int dataType;
    public IcyHeaders icyHeaders;
    public TrackId[] trackIds;
    public PreparedState preparedState;
    public Listener listener;
    public Period.Callback callback;

    public interface Listener {
    }

    public static class TrackId {
        public boolean isIcyTrack;
    }

    public static class PreparedState {
        public PreparedState(SeekMap seekMap, TrackGroupArray tracks, boolean[] trackIsAudioVideoFlags) {
        }
    }
}
