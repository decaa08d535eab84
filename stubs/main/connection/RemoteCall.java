// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package connection;

import com.google.android.gms.common.Feature;

public class RemoteCall<A> {
    public static class Builder<A> {
        public Feature[] features;
        public boolean autoResolve;
        public Object action;

        public RemoteCall<A> build() {
            return new RemoteCall<>();
        }
    }
}
