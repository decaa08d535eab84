/*
 * Service connection for client telemetry that supplies its base class d_2 with the remote
 * interface name, the start action and the client features. It wraps the returned binder in a
 * TelemetryServiceProxy and sends the configured api name in its connection bundle.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.internal.d_2;

import connection.ConnectionFailureListener;
import connection.ConnectionListener;

import features.TelemetryFeatures;

import java.util.Objects;

import telemetry.TelemetryOptions;

public final class TelemetryServiceClient extends d_2 {
    /**
     * Must be non-null by the time r runs, because r rejects a null value with a
     * NullPointerException.
     */
    public final TelemetryOptions serviceConfig;

    public TelemetryServiceClient(Context context, Looper looper,
                                  c_2 commonSettings, TelemetryOptions clientTelemetryConfiguration,
                                  ConnectionListener connectionCallbacks,
                                  ConnectionFailureListener connectionFailedListener) {
        super(context, looper, 270, commonSettings, connectionCallbacks, connectionFailedListener);
        this.serviceConfig = clientTelemetryConfiguration;
    }

    @Override
    public final int i() {
        return 203390000;
    }

    @Override
    public final IInterface n(IBinder service) {
        if (service == null) {
            return null;
        } else {
            // Use the in-process interface if there is one, otherwise wrap the binder
            IInterface iInterface = service.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            return iInterface instanceof TelemetryServiceProxy
                    ? (TelemetryServiceProxy) iInterface : new TelemetryServiceProxy(service);
        }
    }

    @Override
    public final Feature[] q() {
        return TelemetryFeatures.CLIENT_FEATURES;
    }

    @Override
    public final Bundle r() {
        TelemetryOptions clientTelemetryConfiguration = this.serviceConfig;
        Objects.requireNonNull(clientTelemetryConfiguration);
        Bundle bundle = new Bundle();
        String api = clientTelemetryConfiguration.api;
        // When no api name is set, an empty bundle is sent.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String u() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String v() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
