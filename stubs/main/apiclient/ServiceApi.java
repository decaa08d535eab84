// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package apiclient;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.internal.c_2;
import connection.ConnectionFailureListener;
import connection.ConnectionListener;

public class ServiceApi<O> {
    public ServiceApi(String name, ClientBuilder builder, ClientKey<?> key) {
    }

    public static class ClientKey<C> {
    }

    public abstract static class ClientBuilder {
        public abstract Client createClient(Context context, Looper looper, c_2 settings, Object options,
                                            ConnectionListener connectionListener, ConnectionFailureListener failureListener);
    }

    public interface Client {
    }
}
