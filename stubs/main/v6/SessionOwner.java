// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package v6;

import com.google.android.gms.internal.ads.v1_2;

public class SessionOwner {
    public v1_2 session;
}
