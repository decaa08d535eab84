// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import com.google.android.gms.internal.ads.f0_2;

public interface ResponseSink {
    void deliver(f0_2 response);
}
