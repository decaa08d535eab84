/*
 * Creates startup components on demand, each from its no-argument constructor, after first
 * creating the components it lists as dependencies. Every result is cached by class in
 * mInitialized, so later requests reuse it. doInitialize recurses depth-first through the
 * dependencies and passes the same initializing set down, so a class that reappears on its own
 * path is reported as a cycle. All work runs under the static sLock, which is reentrant, so the
 * recursive calls re-enter it freely.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tracing.TraceState;

public final class AppInitializer {
    public static volatile AppInitializer sInstance;
    public static final Object sLock;
    public final Context mContext;
    public final Set<Class<? extends Initializer<?>>> mDiscovered;
    public final Map<Class<?>, Object> mInitialized;

    static {
        sLock = new Object();
    }

    public AppInitializer(Context context) {
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T doInitialize(
            Class<? extends Initializer<?>> component,
            Set<Class<?>> initializing) {
        synchronized (sLock) {
            boolean traceEnabled = TraceState.isEnabled();
            try {
                if (traceEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // Example: A needs B and B needs A. doInitialize(A, {}) adds A and calls
                // doInitialize(B, {A}), which adds B and calls doInitialize(A, {A, B}). That call
                // throws here, and each enclosing call's catch wraps the error in an
                // InitializationException.
                if (initializing.contains(component)) {
                    String message = String.format(
                            "Cannot initialize %s. Cycle detected.", component.getName());
                    throw new IllegalStateException(message);
                }

                Object result;
                if (!mInitialized.containsKey(component)) {
                    initializing.add(component);
                    try {
                        Initializer<?> initializer = component.getDeclaredConstructor().newInstance();
                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();

                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> dependency : dependencies) {
                                if (!mInitialized.containsKey(dependency)) {
                                    doInitialize(dependency, initializing);
                                }
                            }
                        }
                        // create runs only after the loop above, so every dependency's result is
                        // already cached when this component is built.
                        result = initializer.create(mContext);
                        initializing.remove(component);
                        mInitialized.put(component, result);
                    } catch (Throwable throwable) {
                        throw new InitializationException(throwable);
                    }
                } else {
                    result = mInitialized.get(component);
                }
                return (T) result;
            } finally {
                Trace.endSection();
            }
        }
    }
}
