/*
 * Keeps two untyped slots, first and second, whose contents are fixed by the constructor that sets
 * kind; every method casts those slots to the types its own kind expects, so calling a method on
 * an instance built for another kind fails with a ClassCastException or NullPointerException. The
 * roles include mediation callbacks that log and forward load results and errors, a task runner
 * that chains pending results, a key-manager wrapper that parses and serializes keys, a
 * throwable-keyed map whose collected entries are purged, a two-list builder, a JSON response
 * converter, a program-stream timestamp seeker, and a value pair with matching equality. Instances
 * built for kind 22 share one ParsableBytes in second between seekToTimestamp and resetBuffer.
 */
package app.mediation;

import adapter.MediationAd;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.appcompat.widget.w_2;

import app.callbacks.CallbackRunnable;

import ads.LoadError;

import buffer.ParsableBytes;

import com.google.android.gms.ads.mediation.b_2;
import com.google.android.gms.internal.ads.f0_2;
import com.google.android.gms.internal.ads.k1_2;
import com.google.android.gms.internal.ads.m1_2;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.r7_2;
import com.google.android.gms.internal.ads.y1_2;

import converter.ResponseConverter;

import core.AdComponent;
import core.AdEventListener;
import core.AdEventTarget;
import core.AdStateListener;
import core.AdWrapper;
import core.AdapterCallback;
import core.AdapterComponent;
import core.AdapterListener;
import core.AdapterState;
import core.AppExecutors;
import core.BinderSource;
import core.BroadcastHandler;
import core.BroadcastListener;
import core.ByteArraySource;
import core.ByteConstants;
import core.ByteUtil;
import core.CallbackProvider;
import core.ChainStep;
import core.ConfigListener;
import core.ConnectorSpec;
import core.ContextSupplier;
import core.EventConsumer;
import core.EventHandler;
import core.EventPayload;
import core.EventTarget;
import core.FailureHandler;
import core.FlagSet;
import core.InputReader;
import core.ItemLists;
import core.KeyData;
import core.KeyDataBuilder;
import core.KeyMessage;
import core.KeyParser;
import core.KeyTypeManager;
import core.ListItem;
import core.ListenerAction;
import core.ListenerEntry;
import core.LoadedAdCallback;
import core.LoaderHost;
import core.MediaInput;
import core.MediationListener;
import core.PendingBinder;
import core.PendingResult;
import core.PendingTasks;
import core.PlaybackEventListener;
import core.ProtoBytes;
import core.ProtoParseException;
import core.RenderedAdCallback;
import core.RequestInfo;
import core.ResponseHolder;
import core.ResponseInfo;
import core.ResponseSink;
import core.ResultCallback;
import core.SearchResult;
import core.StreamBinder;
import core.TaskRunner;
import core.ThrowableKey;
import core.TimeAdjuster;
import core.TimestampReader;
import core.TimestampSearcher;

import http.ContentType;
import http.ResponseContent;

import java.io.Reader;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import json.JsonMapper;
import json.ValueAdapter;

import logging.Logger;

import model.Record;
import model.RecordCallback;

import org.json.JSONObject;

import output.BufferWriter;
import output.OutputBuffer;

import reader.JsonTokenReader;

import stream.ByteSource;

import tasks.EventTask;
import tasks.FutureListenerTask;

import text.CharsetDefaults;

import util.ValuePair;

// One class serving many roles; kind selects what first and second hold.
public class DispatchHolder implements EventHandler,
        b_2, BinderSource, CallbackProvider, EventConsumer, ResultCallback, ListenerAction, TimestampSearcher, ResponseConverter {

    /**
     * Read by the switches in the constructor, dispatch, k, f, onFailure, toString, hashCode and
     * equals; all other methods ignore it and simply assume their slot types.
     */
    public final int kind;
    /**
     * Public and mutable; getEntries replaces second lazily, and kinds not set up by a constructor
     * rely on outside code to fill both slots.
     */
    public Object first;
    public Object second;

    /**
     * Only kinds 7, 20, 23 and 24 get slot contents here; any other value leaves both slots null
     * until they are assigned.
     */
    public DispatchHolder(int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 7:
                // Second stays null so that getEntries builds its snapshot of this map on the
                // first call.
                first = new HashMap<>();
                break;

            case 20:
                // The reference queue in second collects cleared keys, which exceptionsFor drains
                // from this map before each lookup.
                first = new ConcurrentHashMap<>(16, 0.75F, 10);
                second = new ReferenceQueue<>();
                break;

            case 23: {
                // The writer and first share one buffer, so what is written through second is
                // visible in first.
                OutputBuffer buffer = new OutputBuffer();
                first = buffer;
                second = new BufferWriter(buffer);
                break;
            }

            case 24:
                first = new ReentrantLock();
                second = new ArrayList<>();
                break;
        }
    }

    @Override
    public void resetBuffer() {
        ((ParsableBytes) second).setData(ByteConstants.NO_DATA, 0);
    }

    @Override
    public void buildSparseArray(Object source, FlagSet flags) {
        y1_2 player = (y1_2) first;
        ConnectorSpec spec = (ConnectorSpec) second;
        AdEventTarget target = (AdEventTarget) source;
        SparseArray<AdComponent> components = player.m;
        SparseArray<AdComponent> array = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int key = flags.get(i);
            AdComponent component = components.get(key);
            // A flagged key with no registered component throws NullPointerException here instead
            // of putting null into the subset.
            Objects.requireNonNull(component);
            array.append(key, component);
        }
        target.onEvents(player, spec, array);
    }

    @Override
    public void dispatch(Object listener) {
        switch (kind) {
            case 14: {
                PendingTasks pendingTasks = (PendingTasks) listener;
                TaskRunner runner = (TaskRunner) second;

                List<PendingResult> tasks = pendingTasks.tasks;
                ResultCallback delegate = (ResultCallback) first;

                // With a null or empty task list there is nothing to chain, so the delegate is
                // posted straight to the runner's executor inside a CallbackRunnable.
                if (tasks == null || tasks.isEmpty()) {
                    runner.executor.execute(new CallbackRunnable(delegate));
                } else {
                    PendingResult chain = r7_2.b(null);

                    // each step runs after the previous one, failures are routed to the delegate
                    for (PendingResult task : tasks) {
                        chain = r7_2.s(
                                r7_2.o(chain, Throwable.class,
                                        new FailureHandler(delegate), runner.executor
                                ),
                                new ChainStep(runner, delegate, task), runner.executor
                        );
                    }

                    // After the loop, a listener on the last link of the chain runs the w_2 built
                    // from the runner and the delegate on the same executor.
                    w_2 completion = new w_2(runner, delegate);
                    Executor executor = runner.executor;
                    chain.addListener(new FutureListenerTask(chain, completion), executor);
                }
                break;
            }

            default: {
                ((n1_2) listener).V0(((RequestInfo) first), ((ResponseInfo) second));
                break;
            }
        }
    }

    /**
     * Kind 17 pairs the request and response that the default branch of dispatch passes to V0.
     */
    public DispatchHolder(RequestInfo adRequest, ResponseInfo ad) {
        super();
        kind = 17;
        first = adRequest;
        second = ad;
    }

    /**
     * Kind 21 is a builder: addItem and addCallback append to first and second, and build wraps
     * both lists in ItemLists.
     */
    public DispatchHolder(int itemCapacity, int callbackCapacity) {
        super();
        kind = 21;
        // A zero count gives an immutable empty list, so addItem must not be called when
        // itemCapacity was 0.
        first = (itemCapacity == 0) ? Collections.emptyList() : new ArrayList(itemCapacity);
        // Likewise, addCallback must not be called when callbackCapacity was 0.
        second = (callbackCapacity == 0) ? Collections.emptyList() : new ArrayList(callbackCapacity);
    }

    /**
     * Kind 12 backs createAdapterCallback, and the provider in second may itself be another
     * kind-12 holder, so callbacks can nest.
     */
    public DispatchHolder(m1_2 component, CallbackProvider provider) {
        super();
        kind = 12;
        first = component;
        second = provider;
    }

    /**
     * Kind 25 backs convert: the mapper supplies the lenient flag and the adapter reads the value.
     */
    public DispatchHolder(JsonMapper mapper, ValueAdapter adapter) {
        super();
        kind = 25;
        first = mapper;
        second = adapter;
    }

    /**
     * The runner goes into second and the delegate into first, which is the order dispatch and
     * onFailure cast them in.
     */
    public DispatchHolder(TaskRunner runner, ResultCallback delegate) {
        super();
        kind = 14;
        second = runner;
        first = delegate;
    }

    /**
     * Kind 9 keeps the adapter state in second and the listener in first, as k and f expect in
     * their kind-9 branches.
     */
    public DispatchHolder(AdapterState state, MediationListener listener) {
        super();
        kind = 9;
        second = state;
        first = listener;
    }

    public DispatchHolder(LoaderHost host, n1_2 listener) {
        super();
        kind = 15;
        first = host;
        second = listener;
    }

    /**
     * Starts with a one-byte ParsableBytes; seekToTimestamp resizes it on every call.
     */
    public DispatchHolder(TimeAdjuster adjuster) {
        super();
        kind = 22;
        first = adjuster;
        second = new ParsableBytes(1);
    }

    /**
     * Kind 18 backs sendAdResponse.
     */
    public DispatchHolder(ResponseHolder holder, f0_2 response) {
        super();
        kind = 18;
        first = holder;
        second = response;
    }

    public DispatchHolder(Record record, RecordCallback callback) {
        super();
        kind = 1;
        first = record;
        second = callback;
    }

    /**
     * Wraps the pool in one ListenerEntry that uses the default executor and returns it as an
     * immutable one-element set.
     */
    public Set<ListenerEntry<AdStateListener>> buildSingleDescriptorSetAlt(EventTarget pool) {
        return Collections.singleton(new ListenerEntry<>(pool, AppExecutors.DEFAULT));
    }

    public Set<ListenerEntry<AdEventListener>> buildSingleDescriptorSet(EventTarget pool) {
        return Collections.singleton(new ListenerEntry<>(pool, AppExecutors.DEFAULT));
    }

    @Override
    public AdapterComponent createAdapterCallback() {
        m1_2 component = (m1_2) first;
        CallbackProvider adapter = (CallbackProvider) second;
        return new AdapterCallback(component.l,
                adapter.createAdapterCallback(),
                component.y,
                component.z,
                component,
                new ContextSupplier(component));
    }

    @Override
    public void k(LoadError adError) {
        try {
            switch (kind) {
                case 9: {
                    int errorCode = adError.code;
                    String error = adError.message, domain = adError.domain;
                    String adapter = ((AdapterState) second).adapter.getClass().getCanonicalName();
                    // Sized for the fixed text plus the three parts; String.valueOf turns null
                    // into "null" just as append does, so an adapter name "a.B", message "x" and
                    // domain "d" give 85 + 3 + 1 + 1 = 90.
                    StringBuilder builder = new StringBuilder(
                            85 + String.valueOf(adapter).length() +
                                    String.valueOf(error).length() + String.valueOf(domain).length()
                    );

                    builder.append(adapter)
                            .append("failed to load mediation ad: ErrorCode = ")
                            .append(errorCode)
                            .append(". ErrorMessage = ")
                            .append(error)
                            .append(". ErrorDomain = ")
                            .append(domain);
                    Logger.debug(builder.toString());
                    ((MediationListener) first).reportError(adError.toStatus());
                    ((MediationListener) first).reportErrorMessage(adError.code, adError.message);
                    ((MediationListener) first).reportErrorCode(adError.code);
                    break;
                }

                default: {
                    ((AdapterListener) first).onLoadError(adError.toStatus());
                }
            }

        } catch (RemoteException e) {
            Logger.error("", e);
        }
    }

    /**
     * Fails at construction with IllegalArgumentException unless cls is among the manager's
     * supported primitives; Void is also accepted, so such a holder can parse and serialize keys,
     * but createPrimitive will refuse.
     */
    public DispatchHolder(KeyTypeManager keyManager, Class<?> cls) {
        super();
        kind = 19;
        first = keyManager;
        second = cls;

        if (!keyManager.supportedPrimitives().contains(cls) &&
                !Void.class.equals(cls)) {
            throw new IllegalArgumentException(
                    String.format("Given internalKeyMananger %s does not support primitive class %s",
                            keyManager.toString(),
                            cls.getName()));
        }
    }

    /**
     * Creates a fresh KeyParser around the manager's key factory on every call.
     */
    public KeyParser newKeyFactory() {
        return new KeyParser(((KeyTypeManager) first).keyFactory());
    }

    /**
     * Parses the key format through the factory, then fills a KeyData with the manager's type URL,
     * the parsed key's bytes and the manager's material type; a parse failure is rethrown as
     * GeneralSecurityException.
     */
    public KeyData serializeKey(ProtoBytes keyFormat) throws GeneralSecurityException {
        try {
            KeyMessage key = newKeyFactory().parse(keyFormat);

            int materialType;

            KeyDataBuilder builder = (KeyData.newBuilder());
            String typeUrl = ((KeyTypeManager) first).typeUrl();

            // the builder copies its instance before the first change after a build
            if (builder.needsCopy) {
                builder.copyOnWrite();
                builder.needsCopy = false;
            }
            KeyData.setTypeUrl(((KeyData) builder.instance), typeUrl);
            ProtoBytes serializedKey = key.toBytes();
            // The same guard runs before every setter, because each setter writes straight into
            // builder.instance.
            if (builder.needsCopy) {
                builder.copyOnWrite();
                builder.needsCopy = false;
            }
            KeyData.setValue(((KeyData) builder.instance), serializedKey);
            materialType = ((KeyTypeManager) first).keyMaterialType();
            if (builder.needsCopy) {
                builder.copyOnWrite();
                builder.needsCopy = false;
            }
            KeyData.setKeyMaterialType(((KeyData) builder.instance), materialType);
            return ((KeyData) builder.build());
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    /**
     * A parse failure names the factory's key class, so a class named com.x.K gives "Failures
     * parsing proto of type com.x.K"; an empty name leaves only the prefix.
     */
    public KeyMessage parseKeyFrom(ProtoBytes keyFormat) throws GeneralSecurityException {
        try {
            return newKeyFactory().parse(keyFormat);
        } catch (ProtoParseException e) {
            Class<?> keyClass = (Class<?>) ((KeyTypeManager) first).keyFactory().keyClass;
            String name = keyClass.getName();
            throw new GeneralSecurityException((name.length() != 0) ?
                    "Failures parsing proto of type ".concat(name) :
                    new String("Failures parsing proto of type "), e);
        }
    }

    /**
     * Kind 19 only: checks the key with the manager first, so a key that fails validation never
     * reaches primitive, and the requested class comes from second.
     */
    public Object createPrimitive(KeyMessage key) throws GeneralSecurityException {
        if (Void.class.equals(second)) {
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        }
        ((KeyTypeManager) first).validateKey(key);
        return ((KeyTypeManager) first).primitive(key, (Class) second);
    }

    @Override
    public PendingBinder createPendingBinder() {
        BinderSource source = (BinderSource) first;
        byte[] data = (byte[]) second;
        int flags = k1_2.F;
        PendingBinder binder = source.createPendingBinder();
        ByteArraySource stream = new ByteArraySource(data);
        return new StreamBinder(stream, data.length, binder);
    }

    /**
     * Returns this so that calls can be chained before build.
     */
    public DispatchHolder addItem(ListItem item) {
        ((List) first).add(item);
        return this;
    }

    public DispatchHolder addCallback(ListItem callback) {
        ((List) second).add(callback);
        return this;
    }

    public ItemLists build() {
        return new ItemLists<>((List) first, (List) second);
    }

    /**
     * Kind 20: before each lookup, removes every key that the queue in second has enqueued, so
     * entries for collected throwables do not linger. The lookup uses a key with no queue, so it
     * relies on ThrowableKey equality matching it to the stored key.
     */
    public List<Throwable> exceptionsFor(Throwable e, boolean create) {
        // drop entries whose throwable has been collected
        while (true) {
            Reference reference = ((ReferenceQueue) second).poll();
            if (reference == null) {
                break;
            }
            ((ConcurrentHashMap) first).remove(reference);
        }
        ThrowableKey key = new ThrowableKey(e, null);
        List list = (List) ((ConcurrentHashMap) first).get(key);
        // With create false, the existing list or null is returned and the map is left unchanged.
        if (!create) {
            return list;
        }
        if (list != null) {
            return list;
        }
        // Vector gives a synchronized list, starting with room for two.
        Vector<Throwable> vector = new Vector<>(2);
        List existing = (List) ((ConcurrentHashMap) first).putIfAbsent(
                new ThrowableKey(e, (ReferenceQueue) second), vector);
        // If another thread stored a list between the get and putIfAbsent, that list is returned
        // instead, so all callers for one throwable share one list.
        if (existing == null) {
            return vector;
        }
        return existing;
    }

    /**
     * Kind 7: the first call copies first into an unmodifiable map cached in second; later changes
     * to first are not seen, and synchronized keeps two callers from building two snapshots.
     */
    public synchronized Map<String, String> getEntries() {
        if ((Map) second == null) {
            second = Collections.unmodifiableMap(new HashMap<>((Map) first));
        }
        return (Map) second;
    }

    @Override
    public Object convert(Object call) {
        ResponseContent response = (ResponseContent) call;
        JsonMapper mapper = (JsonMapper) first;
        Reader reader = response.reader;
        if (reader == null) {
            ByteSource source = response.source();
            ContentType contentType = response.contentType();
            Charset charset;
            // With no content type, or one whose charset lookup returns null, decoding falls back
            // to CharsetDefaults.DEFAULT.
            if (contentType == null || (charset = contentType.charset(CharsetDefaults.DEFAULT)) == null) {
                charset = CharsetDefaults.DEFAULT;
            }
            reader = new ResponseContent.SourceReader(source, charset);
            response.reader = reader;
        }
        JsonTokenReader jsonReader = new JsonTokenReader(reader);

        jsonReader.lenient = mapper.lenient;
        try {
            return ((ValueAdapter) second).read(jsonReader);
        } finally {
            // The response is closed even when the adapter throws, so a failed parse still
            // releases it.
            response.close();
        }
    }

    /**
     * Meant for holders whose first slot is a Handler, such as kind 6; the task carries this
     * holder along with the payload.
     */
    public void postOnHandler(EventPayload payload) {
        ((Handler) first).post(new EventTask(this, payload));
    }

    @Override
    public void acceptAd(Object ad) {
        AdEventTarget mod = (AdEventTarget) ad;

    }

    public DispatchHolder(Context context,
                          Handler handler,
                          BroadcastListener listener) {
        super();
        kind = 4;
        // Keeps the application context taken from the given context, and the BroadcastHandler
        // gets this holder along with the handler and listener.
        this.first = context.getApplicationContext();
        second = new BroadcastHandler(this,
                handler,
                listener);
    }

    public DispatchHolder(Handler handler,
                          PlaybackEventListener listener) {
        super();
        kind = 6;
        // A null handler is rejected at construction and not at the first post.
        Objects.requireNonNull(handler);
        this.first = handler;
        this.second = listener;
    }

    public DispatchHolder(Object instance, DispatchHolder currentTag) {
        super();
        kind = 3;
        first = instance;
        second = currentTag;
    }

    public DispatchHolder(JSONObject config, ConfigListener listener) {
        super();
        kind = 16;
        first = config;
        second = listener;
    }

    @Override
    public void onFailure(Throwable th) {
        switch (kind) {
            case 14: {
                ((ResultCallback) first).onFailure(th);
                TaskRunner.complete((TaskRunner) second);
                break;
            }
        }
    }

    @Override
    public SearchResult seekToTimestamp(MediaInput input, long positionUs) {
        long position = input.position();
        // Clamps the window to what remains: a length of 15000 and a position of 10000 give 5000
        // bytes.
        int size = (int) Math.min(20000L, input.length() - position);
        ((ParsableBytes) second).reset(size);
        byte[] bytes = ((ParsableBytes) second).data;
        ((InputReader) input).peek(bytes, 0, size, false);
        ParsableBytes buffer = (ParsableBytes) second;
        int lastPackEnd = -1;
        // Means no time yet; readScrValue returns the same value when a pack has no usable SCR.
        long lastTimeUs = -9223372036854775807L;
        int lastPackStart = -1;
        while (buffer.bytesLeft() >= 4) {
            // 442 is the pack start code
            if (ByteUtil.readInt(buffer.data, buffer.getPosition()) != 442) {
                // Advances one byte at a time so that a start code is found at any offset.
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scr = TimestampReader.readScrValue(buffer);
            if (scr != -9223372036854775807L) {
                long adjustedTimeUs = ((TimeAdjuster) this.first).adjustTimestamp(scr);

                // The first pack past the target ends the scan: with no earlier timed pack the
                // window start is returned as overestimated, otherwise the offset recorded for the
                // previous timed pack is returned as found.
                if (adjustedTimeUs > positionUs) {
                    if (lastTimeUs == -9223372036854775807L) {
                        return SearchResult.overestimated(adjustedTimeUs, position);
                    }
                    return SearchResult.targetFound(position + ((long) lastPackStart));
                }
                if (100000L + adjustedTimeUs > positionUs) {
                    return SearchResult.targetFound(position + ((long) buffer.getPosition()));
                }
                lastPackStart = buffer.getPosition();
                lastTimeUs = adjustedTimeUs;
            }

            // skip to the end of the current pack, or to the limit if it is cut off
            int limit = buffer.limit();
            // Break truncated, or leaving the block early for lack of bytes, moves to the window
            // limit; break packEnd keeps the current position as the pack end.
            packEnd:
            {
                truncated:
                {
                    if (buffer.bytesLeft() >= 10) {
                        buffer.skipBytes(9);
                        // The low three bits give a stuffing length from 0 to 7.
                        int stuffingLength = buffer.readUnsignedByte() & 7;
                        if (buffer.bytesLeft() >= stuffingLength) {
                            buffer.skipBytes(stuffingLength);
                            if (buffer.bytesLeft() >= 4) {
                                // 443 is the system header start code
                                if (ByteUtil.readInt(buffer.data, buffer.getPosition()) == 443) {
                                    buffer.skipBytes(4);
                                    // The system header length is a 16-bit value counted after the
                                    // length field itself.
                                    int headerLength = buffer.readUnsignedShort();
                                    if (buffer.bytesLeft() < headerLength) {
                                        break truncated;
                                    }
                                    buffer.skipBytes(headerLength);
                                }
                                while (true) {
                                    if (buffer.bytesLeft() < 4) {
                                        break packEnd;
                                    }
                                    int startCode = ByteUtil.readInt(buffer.data, buffer.getPosition());
                                    // stop at the next pack, the program end code or anything that is not a PES packet
                                    if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                        break packEnd;
                                    }
                                    buffer.skipBytes(4);
                                    if (buffer.bytesLeft() < 2) {
                                        break;
                                    }
                                    int packetLength = buffer.readUnsignedShort();
                                    // Clamped to the limit, so a packet length running past the
                                    // window ends the walk at the limit instead of overrunning it.
                                    buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + packetLength));
                                }
                            }
                        }
                    }
                }
                buffer.setPosition(limit);
            }
            // Kept for the underestimated result when no pack passes the target.
            lastPackEnd = buffer.getPosition();
        }

        return lastTimeUs != -9223372036854775807L
                ? SearchResult.underestimated(lastTimeUs, position + ((long) lastPackEnd))
                : SearchResult.NOT_FOUND;
    }

    public DispatchHolder(AdapterListener listener, MediationListener
            mediationListener) {
        super();
        kind = 10;
        first = listener;
        second = mediationListener;
    }

    @Override
    public Object f(Object ad) {
        switch (kind) {
            case 9: {
                MediationAd loadedAd = (MediationAd) ad;
                try {
                    ((AdapterState) second).loadedAd = loadedAd;
                    ((MediationListener) first).onLoaded();
                } catch (RemoteException e) {
                    Logger.error("", e);
                }

                return new LoadedAdCallback((MediationListener) first);
            }

            default: {
                MediationAd mediationAd = (MediationAd) ad;
                if (mediationAd == null) {
                    Logger.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        ((AdapterListener) first).onLoadFailure("Adapter returned null.");
                    } catch (RemoteException e) {
                        Logger.error("", e);
                    }
                    return null;
                } else {
                    try {
                        ((AdapterListener) first).onLoadSuccess(new AdWrapper(mediationAd));
                    } catch (RemoteException e) {
                        Logger.error("", e);
                    }
                    return new RenderedAdCallback((MediationListener) second);
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:

                return "Pair{" + first + " " + second + "}";

            default:
                return super.toString();
        }
    }


    @Override
    public int hashCode() {
        switch (kind) {
            case 2: {
                int hash1 = (first == null) ? 0 : first.hashCode();
                int hash2 = (second
                        == null) ? 0 : second.hashCode();

                return hash1 ^ hash2;
            }

            default:
                return super.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        switch (kind) {
            default:                return super.equals(o);

            case 2:
            if (o instanceof ValuePair) {

                ValuePair p = (ValuePair) o;

                Object pairFirst = p.first;
                int firstMatch = (pairFirst != first &&
                        (pairFirst == null || !pairFirst.equals(first)))
                        ? 0 : 1;
                if (firstMatch != 0) {
                    Object pairSecond = p.second;
                    int secondMatch = (pairSecond != second &&
                            (pairSecond == null || !pairSecond.equals(second)))
                            ? 0 : 1;

                    return secondMatch != 0;
                }
            }

            return false;
        }
    }

    /**
     * The tag goes into first and the component into second, the reverse of the argument order.
     */
    public DispatchHolder(AdComponent component,
                          String tag) {
        super();
        kind = 13;
        first = tag;
        second = component;
    }

    @Override
    public void sendAdResponse() {
        ResponseHolder holder = (ResponseHolder) first;
        f0_2 response = (f0_2) second;
        ((ResponseSink) holder.sink).deliver(response);
    }

    /**
     * Kind 11 backs createPendingBinder.
     */
    public DispatchHolder(BinderSource creator, byte[] data) {
        super();
        kind = 11;
        first = creator;
        second = data;
    }

    /**
     * Kind 8 backs buildSparseArray.
     */
    public DispatchHolder(y1_2 player, ConnectorSpec connectorSpec) {
        super();
        kind = 8;
        first = player;
        second = connectorSpec;
    }
}
