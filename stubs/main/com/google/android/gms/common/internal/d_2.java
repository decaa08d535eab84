// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;
import apiclient.ServiceApi;
import connection.ConnectionFailureListener;
import connection.ConnectionListener;

public abstract class d_2 implements ServiceApi.Client {
    public d_2(Context context, Looper looper, int serviceId, c_2 settings,
               ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
    }

    public abstract int i();

    public abstract IInterface n(IBinder service);

    public abstract Feature[] q();

    public abstract Bundle r();

    public abstract String u();

    public abstract String v();
}
