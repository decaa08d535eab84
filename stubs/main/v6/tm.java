// Stand-in for a Google Mobile Ads SDK internal: the SDK's flags and their defaults.
package v6;

import android.content.Context;

public class tm {
    /** Whether SDK initialisation is available in this session. */
    public static final tm i3 = new tm(Boolean.TRUE);
    public final Object defaultValue;

    public tm(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flags for this context: the stand-in has only the defaults. */
    public static void a(Context context) {
    }
}
