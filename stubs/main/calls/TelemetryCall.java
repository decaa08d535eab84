// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package calls;

import com.google.android.gms.common.internal.TelemetryData;

public class TelemetryCall {
    public TelemetryCall(TelemetryData data) {
    }
}
