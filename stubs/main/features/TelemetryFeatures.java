// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package features;

import com.google.android.gms.common.Feature;

public class TelemetryFeatures {
    public static final Feature CALL_FEATURE = new Feature();
    public static final Feature[] CLIENT_FEATURES = {CALL_FEATURE};
}
