// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package telemetry.client;

import android.os.IBinder;
import android.os.IInterface;

public class TelemetryServiceProxy implements IInterface {
    private final IBinder binder;

    public TelemetryServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
