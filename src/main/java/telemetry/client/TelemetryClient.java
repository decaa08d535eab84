/*
 * Client for the Google Play services client-telemetry API that sends TelemetryData to the
 * service. The static API descriptor ties the name ClientTelemetry.API to a
 * TelemetryClientBuilder, which makes the TelemetryServiceClient that carries each call.
 */
package telemetry.client;

import android.content.Context;

import apiclient.ApiClient;
import apiclient.ServiceApi;

import calls.TelemetryCall;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

import connection.RemoteCall;

import features.TelemetryFeatures;

import tasks.AsyncResult;

import telemetry.TelemetryOptions;
import telemetry.TelemetrySender;

public final class TelemetryClient extends ApiClient<TelemetryOptions>
        implements TelemetrySender {

    public static final ServiceApi<TelemetryOptions> API;

    static {
        ServiceApi.ClientKey clientKey
                = new ServiceApi.ClientKey<>();

        TelemetryClientBuilder builder
                = new TelemetryClientBuilder();

        API = new ServiceApi<>(
                "ClientTelemetry.API",
                builder,
                clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions settings) {
        super(context, API, settings, ApiClient.Settings.DEFAULT);
    }

    public final AsyncResult<Void> sendData(TelemetryData data) {
        RemoteCall.Builder builder = new RemoteCall.Builder<>();
        // The returned AsyncResult can only report completion or failure, since its type is Void.
        builder.features = new Feature[]{TelemetryFeatures.CALL_FEATURE};
        builder.autoResolve = false;
        builder.action = new TelemetryCall(data);
        return submit(2, builder.build());
    }
}
