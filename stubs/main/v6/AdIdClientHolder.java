// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package v6;

import android.content.Context;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdClientHolder {
    public AdvertisingIdClient adIdClient;
    public boolean enabled;
    public Context context;
}
