// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package apiclient;

import android.content.Context;
import connection.RemoteCall;
import tasks.AsyncResult;

public class ApiClient<O> {
    public ApiClient(Context context, ServiceApi<O> api, O options, Settings settings) {
    }

    public AsyncResult<Void> submit(int methodType, RemoteCall<?> call) {
        return null;
    }

    public static class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
