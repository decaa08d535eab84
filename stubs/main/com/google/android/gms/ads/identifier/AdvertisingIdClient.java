// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;
import k6.ServicesRepairableException;
import k6.ServicesUnavailableException;

public class AdvertisingIdClient {
    public AdvertisingIdClient(Context context) {
    }

    public void start() throws IOException, ServicesUnavailableException, ServicesRepairableException {
    }
}
