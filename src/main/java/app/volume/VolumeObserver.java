/*
 * Watches for content changes and reads the music-stream volume fraction on each one. When that
 * fraction differs from the last value seen, it stores it and pushes it to the SdkManager and to
 * every AdSession in the manager's registry. volume starts at 0, so a change that leaves the
 * volume at 0 notifies nobody.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

import adsession.AdSession;

import adsinternal.SessionOptions;

import measurement.SdkManager;
import measurement.SessionRegistry;

public final class VolumeObserver extends ContentObserver {

    public final AudioManager audioManager;
    public float volume;
    public final Context context;
    public final VolumeListener listener;
    public final SessionOptions settings;

    public VolumeObserver(Handler handler, Context context, SessionOptions settings, VolumeListener listener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.settings = settings;
        this.listener = listener;
    }

    public final float getVolumeFraction() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maximum = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Objects.requireNonNull(settings);
        float fraction;
        if (maximum > 0 && current > 0) {
            // For 7 of 15 this gives about 0.467; a zero maximum or zero current volume yields 0
            // instead of dividing.
            fraction = (float) current / maximum;
            if (fraction > 1.0f) fraction = 1.0f;
        } else {
            fraction = 0.0f;
        }
        return fraction;
    }

    public final void notifyVolumeListeners() {
        // listener must be an SdkManager or this cast throws; the registry is filled lazily with
        // SessionRegistry.INSTANCE.
        final SdkManager manager = (SdkManager) listener;
        manager.volume = volume;
        if (manager.registry == null) {
            manager.registry = SessionRegistry.INSTANCE;
        }
        for (AdSession session : manager.registry.getSessions()) {
            session.publisher.setVolume(volume);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final float currentVolume = getVolumeFraction();
        // An exact float comparison, so repeated changes that land on the same level notify
        // nobody.
        final boolean changed = currentVolume != volume;
        if (changed) {
            volume = currentVolume;
            notifyVolumeListeners();
        }
    }
}
