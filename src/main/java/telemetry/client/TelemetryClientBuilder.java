/*
 * Factory that the telemetry API descriptor uses to make its client. createClient casts the
 * untyped API options to TelemetryOptions and passes them, with the context, looper, common
 * settings and both connection listeners, to a new TelemetryServiceClient. Options of any other
 * type make the cast throw ClassCastException.
 */
package telemetry.client;

import android.content.Context;
import android.os.Looper;

import apiclient.ServiceApi;

import com.google.android.gms.common.internal.c_2;

import connection.ConnectionFailureListener;
import connection.ConnectionListener;

import telemetry.TelemetryOptions;

public final class TelemetryClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client createClient(Context context, Looper looper, c_2 commonSettings,
                                                Object apiOptions, ConnectionListener connectionCallbacks,
                                                ConnectionFailureListener connectionFailedCallbacks) {
        return new TelemetryServiceClient(
                context, looper,
                commonSettings,
                (TelemetryOptions) apiOptions,
                connectionCallbacks, connectionFailedCallbacks);
    }
}
