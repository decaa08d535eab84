package com.mirator.vpn.notif;

import java.util.List;

import sd.b_2;
import sd.d_2;
import sd.n_2;

/**
 * Bound to one NotifService. Both response and failure are handled in native code.
 */
class DatumCallback implements d_2<List<Datum>> {

    public final NotifService service;

    static {
        System.loadLibrary("rivers");
    }

    public DatumCallback(NotifService service) {
        this.service = service;
    }

    @Override
    public native void onResponse(b_2 call, n_2 response);

    @Override
    public native void onFailure(b_2 call, Throwable t);
}
