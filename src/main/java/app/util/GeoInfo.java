package app.util;

import android.content.Context;

/**
 * Mutable result holder; text fields start empty rather than null.
 */
public class GeoInfo {
    public String ip = "";
    public String countryCode = "";
    public String countryName = "";
    public String organization = "";

    /**
     * For getting ip information, we must have a context.
     */
    public Context context = null;

    public GeoInfo(Context context) {
        this.context = context;
    }
}
