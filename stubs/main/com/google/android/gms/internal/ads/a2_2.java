// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

import v6.AdEventListener;
import v6.ListenerCall;

public class a2_2 {
    public void W(ListenerCall<AdEventListener> call) {
    }
}
