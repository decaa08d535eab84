// Stand-in for the Google Mobile Ads SDK's MobileAds singleton internals (initialisation completes on the main looper).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import adunits.AdListener;
import com.google.android.gms.ads.RequestConfiguration;
import t6.b_2;
import v6.ib0;
import v6.lu;
import v6.rl;

public class z_2 {
    private static z_2 instance;

    /** Listeners waiting for initialisation. */
    public final List<AdListener> a = new ArrayList<>();
    public final Object b = new Object();
    public SettingManager c;
    /** Initialising / initialised. */
    public boolean d;
    public boolean e;
    public RequestConfiguration f = new RequestConfiguration(-1, -1, null, new ArrayList<>());
    public ib0 g;

    public static synchronized z_2 a() {
        if (instance == null) instance = new z_2();
        return instance;
    }

    /** The initialisation status handed to the listeners: adapter name to state. */
    public Map<String, String> c() {
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", e ? "READY" : "NOT_READY");
    }

    public void d(Context context) {
        if (c == null) c = new SettingManager();
    }

    public String b() {
        return "22.6.0";
    }

    /** The SDK's setting manager: initialize() completes later on the main looper and reports to the init callback. */
    public static class SettingManager {
        private rl initCallback;

        public void Q1(rl initCallback) throws RemoteException {
            this.initCallback = initCallback;
        }

        public void T1(lu adapterInitializer) throws RemoteException {
        }

        /** initialize */
        public void b() throws RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (initCallback != null) initCallback.a();
            });
        }

        public void t2(String adUnitId, b_2<?> context) throws RemoteException {
        }
    }
}
