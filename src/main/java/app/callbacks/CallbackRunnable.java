/*
 * Packs one deferred action into a Runnable. Each constructor stores its argument in target and
 * fixes a numeric kind, and run() switches on kind to cast target back and do the matching work.
 * The actions include finishing preparation of a StreamMediaPeriod, reporting load failures,
 * disconnecting a remote client, detaching an overlay and updating settings or session flags.
 * Instances share no state with each other. Their effects land on the target objects, several of
 * which are changed under their own locks. Both fields are final, so every call to run() on one
 * instance takes the same branch.
 */
package app.callbacks;

import android.os.Binder;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media2.exoplayer.external.Format;
import androidx.media2.exoplayer.external.metadata.Metadata;
import androidx.media2.exoplayer.external.metadata.icy.IcyHeaders;
import androidx.media2.exoplayer.external.source.TrackGroup;
import androidx.media2.exoplayer.external.source.TrackGroupArray;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.util.f_2;
import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.i1_2;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.n3_2;
import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.ads.q1_2;
import com.google.android.gms.internal.ads.r3_2;
import com.google.android.gms.internal.ads.s3_2;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.ads.z2_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Objects;

import app.mediation.DispatchHolder;

import d2.BoundedCache;
import d2.MimeTypeUtil;

import g1.SeekMap;

import k6.ServicesRepairableException;
import k6.ServicesUnavailableException;

import t6.WrappedObject;

import v6.AdEventListener;
import v6.AdIdClientHolder;
import v6.CleanupTask;
import v6.CompletionTask;
import v6.EventRecorder;
import v6.FailureCode;
import v6.FailureReporter;
import v6.ListenerCall;
import v6.LoadFailureCallback;
import v6.LoadFailureNotifier;
import v6.NotifyTask;
import v6.PendingFlush;
import v6.PendingUpdate;
import v6.RefreshTask;
import v6.RemoteCallTask;
import v6.RemoteClientHolder;
import v6.ScheduledAction;
import v6.SessionOwner;
import v6.SessionTask;
import v6.ShowCallException;
import v6.ShowCallTracker;

import w1.PendingWork;
import w1.SignalTask;

import x5.AdRuntime;

import y5.AdOverlay;

import z5.Logger;

/**
 * Runnable that performs one of several deferred actions; the constructor used
 * selects the action and the object it works on.
 */
public final class CallbackRunnable implements Runnable {
    /**
     * Branch selector for run(), fixed by the constructor. The constructors use the values 0 to 29
     * except 2, each value once.
     */
    public final int kind;
    /**
     * The object the branch acts on. run() casts it back to the parameter type of the constructor
     * that set kind. For kind 18 it holds a WeakReference instead of the object itself.
     */
    public final Object target;

    /**
     * Each constructor pairs one parameter type with one kind value. Overloads are resolved by the
     * argument's static type, and that is what decides which branch run() will take.
     */
    public CallbackRunnable(LoadFailureNotifier callback) {
        this.kind = 6;
        this.target = callback;
    }

    public CallbackRunnable(SessionTask callback) {
        this.kind = 15;
        this.target = callback;
    }

    public CallbackRunnable(i1_2 callback) {
        this.kind = 10;
        this.target = callback;
    }

    /**
     * Only this constructor wraps its argument in a WeakReference. A pending instance therefore
     * does not keep the a2_2 reachable, and run() skips the call once it has been collected.
     */
    public CallbackRunnable(a2_2 callback) {
        this.kind = 18;
        this.target = new WeakReference(callback);
    }

    public CallbackRunnable(AdIdClientHolder callback) {
        this.kind = 3;
        this.target = callback;
    }

    public CallbackRunnable(z2_2 callback) {
        this.kind = 24;
        this.target = callback;
    }

    public CallbackRunnable(o1_2 callback) {
        this.kind = 11;
        this.target = callback;
    }

    public CallbackRunnable(WrappedObject callback) {
        this.kind = 12;
        this.target = callback;
    }

    public CallbackRunnable(q1_2 callback) {
        this.kind = 13;
        this.target = callback;
    }

    public CallbackRunnable(StreamMediaPeriod callback) {
        this.kind = 0;
        this.target = callback;
    }

    public CallbackRunnable(DispatchHolder callback) {
        this.kind = 5;
        this.target = callback;
    }

    public CallbackRunnable(n3_2 callback) {
        this.kind = 26;
        this.target = callback;
    }

    public CallbackRunnable(s3_2 callback) {
        this.kind = 28;
        this.target = callback;
    }

    public CallbackRunnable(r3_2 callback) {
        this.kind = 27;
        this.target = callback;
    }

    public CallbackRunnable(PendingWork callback) {
        this.kind = 1;
        this.target = callback;
    }

    public CallbackRunnable(LoadFailureCallback callback) {
        this.kind = 7;
        this.target = callback;
    }

    public CallbackRunnable(RemoteClientHolder callback) {
        this.kind = 8;
        this.target = callback;
    }

    public CallbackRunnable(t1_2 callback) {
        this.kind = 14;
        this.target = callback;
    }

    public CallbackRunnable(ScheduledAction callback) {
        this.kind = 9;
        this.target = callback;
    }

    public CallbackRunnable(NotifyTask callback) {
        this.kind = 19;
        this.target = callback;
    }

    public CallbackRunnable(l2_2 callback) {
        this.kind = 20;
        this.target = callback;
    }

    public CallbackRunnable(RemoteCallTask callback) {
        this.kind = 21;
        this.target = callback;
    }

    public CallbackRunnable(PendingUpdate callback) {
        this.kind = 22;
        this.target = callback;
    }

    public CallbackRunnable(PendingFlush callback) {
        this.kind = 23;
        this.target = callback;
    }

    public CallbackRunnable(RefreshTask callback) {
        this.kind = 4;
        this.target = callback;
    }

    public CallbackRunnable(FailureReporter callback) {
        this.kind = 16;
        this.target = callback;
    }

    public CallbackRunnable(ShowCallTracker callback) {
        this.kind = 17;
        this.target = callback;
    }

    public CallbackRunnable(CleanupTask callback) {
        this.kind = 25;
        this.target = callback;
    }

    public CallbackRunnable(CompletionTask callback) {
        this.kind = 29;
        this.target = callback;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                StreamMediaPeriod mediaPeriod = (StreamMediaPeriod) this.target;
                SeekMap seekMap = mediaPeriod.seekMap;
                // Preparation is skipped after release, after an earlier successful run (prepared
                // is set below), before the sample buffers are built, and while no seek map is
                // known.
                if (!mediaPeriod.released && !mediaPeriod.prepared && mediaPeriod.sampleBuffersBuilt && seekMap != null) {
                    SampleBuffer[] sampleBuffers = mediaPeriod.sampleBuffers;
                    int length = sampleBuffers.length;
                    int i = 0;
                    // Wait until every sample buffer knows its upstream format.
                    while (i < length) {
                        if (sampleBuffers[i].getUpstreamFormat() != null) {
                            i++;
                        } else {
                            // Returning here changes nothing, so prepared stays false and the
                            // guard above still lets a later run through.
                            return;
                        }
                    }
                    BoundedCache boundedCache = mediaPeriod.loadCondition;
                    // open is cleared while holding the cache's monitor, so code synchronizing on
                    // the same object sees the change. This happens before any track group is
                    // built.
                    synchronized (boundedCache) {
                        boundedCache.open = false;
                    }
                    int trackCount = mediaPeriod.sampleBuffers.length;
                    TrackGroup[] trackGroups = new TrackGroup[trackCount];
                    boolean[] audioVideoFlags = new boolean[trackCount];
                    mediaPeriod.durationUs = seekMap.getDurationUs();
                    for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                        Format format = mediaPeriod.sampleBuffers[trackIndex].getUpstreamFormat();
                        String mimeType = format.r;
                        boolean isAudio = MimeTypeUtil.isAudio(mimeType);
                        // A track counts as audio-or-video when it is audio or, failing that,
                        // video. An audio mime type sets the flag without calling isVideo; a track
                        // that is neither leaves it false.
                        boolean isAudioVideo = true;
                        if (!isAudio) {
                            isAudioVideo = MimeTypeUtil.isVideo(mimeType);
                        }
                        audioVideoFlags[trackIndex] = isAudioVideo;
                        // The flags are OR-accumulated across tracks, so one audio or video track
                        // is enough to set haveAudioVideoTracks. Nothing here clears it again.
                        mediaPeriod.haveAudioVideoTracks |= isAudioVideo;
                        IcyHeaders icyHeaders = mediaPeriod.icyHeaders;
                        if (icyHeaders != null) {
                            // Only audio tracks and tracks whose id has isIcyTrack set get the ICY
                            // headers as metadata. A new Metadata is made when the format has
                            // none; otherwise the headers are merged into the existing one through
                            // a. The format is then replaced by a copy that carries the result.
                            if (isAudio || mediaPeriod.trackIds[trackIndex].isIcyTrack) {
                                Metadata metadata = format.p;
                                if (metadata == null) {
                                    metadata = new Metadata(icyHeaders);
                                } else {
                                    metadata = metadata.a(icyHeaders);
                                }
                                format = format.a(format.u, metadata);
                            }
                            // For an audio format whose n is -1, when the headers' j is not -1, a
                            // copy is built with every argument taken from format except the fifth
                            // (between m and o), which receives j. For example, with n = -1 and j
                            // = 128000, the value 128000 is passed in that slot.
                            if (isAudio && format.n == -1) {
                                int bitrate = icyHeaders.j;
                                if (bitrate != -1) {
                                    format = new Format(format.j, format.k, format.l, format.m, bitrate, format.o, format.p, format.q, format.r, format.s, format.t, format.u, format.v, format.w, format.x, format.y, format.z, format.A, format.C, format.B, format.D, format.E, format.F, format.G, format.H, format.I, format.J, format.K, format.L);
                                }
                            }
                        }
                        // The possibly replaced format of each track becomes a one-format
                        // TrackGroup at the same index. This keeps trackGroups, audioVideoFlags
                        // and sampleBuffers aligned by index.
                        trackGroups[trackIndex] = new TrackGroup(format);
                    }
                    // dataType is 7 only when length is -1 and the seek map's duration equals
                    // Long.MIN_VALUE + 1. Any other combination gives 1.
                    mediaPeriod.dataType = (mediaPeriod.length == -1 && seekMap.getDurationUs() == -9223372036854775807L) ? 7 : 1;
                    // The prepared state is stored, and prepared is set, before either
                    // notification below, so code they trigger already finds the period prepared.
                    mediaPeriod.preparedState = new StreamMediaPeriod.PreparedState(seekMap, new TrackGroupArray(trackGroups), audioVideoFlags);
                    mediaPeriod.prepared = true;
                    StreamMediaPeriod.Listener listener = mediaPeriod.listener;
                    // The listener is cast to StreamMediaSource. It is told the duration and
                    // whether the seek map is seekable before the period callback runs.
                    long durationUs = mediaPeriod.durationUs;
                    ((StreamMediaSource) listener).onSourceInfoRefreshed(durationUs, seekMap.isSeekable());
                    Period.Callback callback = mediaPeriod.callback;
                    // A null callback throws NullPointerException here. By then prepared is
                    // already true and the source has been notified, so the guard blocks any
                    // rerun.
                    Objects.requireNonNull(callback);
                    callback.onPrepared(mediaPeriod);
                    return;
                }
                return;
            case 1:
                ((PendingWork) this.target).execute();
                return;
            case 3:
                AdIdClientHolder holder = (AdIdClientHolder) this.target;
                Objects.requireNonNull(holder);
                try {
                    // A client is created only when none exists and the holder is enabled. The
                    // field is assigned only after start() returns.
                    if (holder.adIdClient == null && holder.enabled) {
                        AdvertisingIdClient client = new AdvertisingIdClient(holder.context);
                        client.start();
                        holder.adIdClient = client;
                    }
                } catch (ServicesUnavailableException | IOException | ServicesRepairableException e) {
                    // On any of the three caught failures the field stays null, so a later run
                    // with enabled still true tries again. Other exceptions propagate out of
                    // run().
                    holder.adIdClient = null;
                }
                return;
            case 4:
                ((RefreshTask) this.target).refresh();
                return;
            case 5:
                return;
            case 6:
                // Nothing is sent when the adapter's listener is null. A RemoteException from the
                // call is logged as a warning and not rethrown.
                if (((LoadFailureNotifier) this.target).adapter.listener != null) {
                    try {
                        ((LoadFailureNotifier) this.target).adapter.listener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        Logger.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                // Same handling as case 6, but the listener is read directly from the callback.
                if (((LoadFailureCallback) this.target).listener != null) {
                    try {
                        ((LoadFailureCallback) this.target).listener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        Logger.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                RemoteClientHolder clientHolder = (RemoteClientHolder) this.target;
                // Only when a client exists, disconnect is followed by
                // Binder.flushPendingCommands, which sends binder commands queued by this thread
                // to the driver. The client field itself is left as it is.
                if (clientHolder.client != null) {
                    clientHolder.client.disconnect();
                    Binder.flushPendingCommands();
                }
                return;
            case 9:
                ((ScheduledAction) this.target).perform();
                return;
            // Calls c on the target with "surfaceDestroyed" and an empty argument array.
            case 10:
                ((i1_2) this.target).c("surfaceDestroyed", new String[0]);
                return;
            case 11:
                o1_2 closeTask = (o1_2) this.target;
                // T() runs on j before G() fetches the overlay. When an overlay is present, its
                // view is removed from the container first and only then is close(true) called.
                closeTask.j.T();
                AdOverlay overlay = closeTask.j.G();
                if (overlay != null) {
                    overlay.container.removeView(overlay.overlayView);
                    overlay.close(true);
                    return;
                }
                return;
            case 12:
                // Hands the wrapped object to the shared runtime's registry for release.
                AdRuntime.instance.objectRegistry.release((WrappedObject) this.target);
                return;
            case 13:
                q1_2.i0((q1_2) this.target);
                return;
            case 14:
                t1_2 settingsTask = (t1_2) this.target;
                Objects.requireNonNull(settingsTask);
                AdRuntime runtime = AdRuntime.instance;
                // Each access fetches the settings object from settingsStore again and calls k()
                // before reading. w and x are read while holding settings.a, matching other code
                // that locks on it.
                f_2 settings = (f_2) runtime.settingsStore.get();
                settings.k();
                boolean enabled;
                synchronized (settings.a) {
                    enabled = settings.w;
                }
                if (enabled) {
                    f_2 settingsAgain = (f_2) runtime.settingsStore.get();
                    settingsAgain.k();
                    String appId;
                    synchronized (settingsAgain.a) {
                        appId = settingsAgain.x;
                    }
                    // When w is true and isCurrent rejects the task's j, the stored x and k.j, the
                    // settings get i(false) and j with an empty string. When w is false or the
                    // check passes, nothing is written.
                    if (!runtime.settingsChecker.isCurrent(settingsTask.j, appId, settingsTask.k.j)) {
                        ((f_2) runtime.settingsStore.get()).i(false);
                        ((f_2) runtime.settingsStore.get()).j("");
                        return;
                    }
                    return;
                }
                return;
            case 15:
                v1_2 session = ((SessionOwner) ((SessionTask) this.target).owner).session;
                // d() and setting r happen under a single lock on the session, so code
                // synchronizing on it sees both or neither.
                synchronized (session) {
                    session.d();
                    session.r = true;
                }
                return;
            // Reports a FailureCode built from the value 3.
            case 16:
                ((FailureReporter) this.target).report(new FailureCode(3));
                return;
            case 17:
                timeoutShowCall();
                return;
            case 18:
                // get() returns null once the loader has been collected, and then the event is
                // dropped without a trace.
                a2_2 adLoader = (a2_2) ((WeakReference) this.target).get();
                if (adLoader != null) {
                    // W receives a ListenerCall that invokes onAdEvent on whichever
                    // AdEventListener it is applied to.
                    adLoader.W((ListenerCall<AdEventListener>) AdEventListener::onAdEvent);
                    return;
                }
                return;
            case 19:
                ((NotifyTask) this.target).fire();
                return;
            case 20:
                l2_2 layoutTask = (l2_2) this.target;
                // The view o is created only once, with MATCH_PARENT width and zero height, using
                // the context of l.
                if (layoutTask.o == null) {
                    layoutTask.o = new View(layoutTask.l.getContext());
                    layoutTask.o.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // addView runs only when l is not already o's parent, so repeated runs never add
                // the same child twice. Android rejects a second add with IllegalStateException.
                if (layoutTask.l != layoutTask.o.getParent()) {
                    layoutTask.l.addView(layoutTask.o);
                    return;
                }
                return;
            case 21:
                try {
                    ((RemoteCallTask) this.target).call();
                    return;
                } catch (RemoteException e) {
                    // A RemoteException is logged as an error and not rethrown. Other exceptions
                    // leave run().
                    Logger.error("#007 Could not call remote method.", e);
                    return;
                }
            case 22:
                ((PendingUpdate) this.target).apply();
                return;
            case 23:
                ((PendingFlush) this.target).flush();
                return;
            case 24:
                // Passes l.a() with the label "persistFlags" to the static e1_2.b.
                e1_2.b(((z2_2) this.target).l.a(), "persistFlags");
                return;
            case 25:
                ((CleanupTask) this.target).cleanUp();
                return;
            case 26:
                // d.m is cast to EventRecorder, and the event built by x5_2.h(4, null, null) is
                // recorded.
                EventRecorder recorder = (EventRecorder) ((n3_2) this.target).d.m;
                recorder.record(x5_2.h(4, null, null));
                return;
            // Like case 26, but the event from x5_2.h(6, null, null) goes to d.D.
            case 27:
                ((r3_2) this.target).d.D(x5_2.h(6, null, null));
                return;
            case 28:
                s3_2 signalSource = (s3_2) this.target;
                // A SignalTask wrapping the target is handed to the executor from j.f(). run()
                // returns without waiting for it.
                signalSource.j.f().execute(new SignalTask(signalSource));
                return;
            // Only kind 29, set by the CompletionTask constructor, reaches this branch, because no
            // constructor assigns 2.
            default:
                ((CompletionTask) this.target).complete();
                return;
        }
    }

    /**
     * Runs for kind 17. The log line, onFailure and the timedOut flag all happen while holding the
     * tracker's monitor, so code locking the tracker sees them together. timedOut is set only
     * after onFailure returns, so it stays false if onFailure throws.
     */
    private final void timeoutShowCall() {
        ShowCallTracker tracker = (ShowCallTracker) this.target;
        synchronized (tracker) {
            Logger.info("Timeout waiting for show call succeed to be called.");
            tracker.onFailure(new ShowCallException("Timeout for show call succeed."));
            tracker.timedOut = true;
        }
    }
}
