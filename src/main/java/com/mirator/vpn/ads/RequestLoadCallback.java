package com.mirator.vpn.ads;

import s5.j_2;

public class RequestLoadCallback extends j_2 {
    public final AdRequest request;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * The request is fixed here so the native a() can reach it.
     */
    public RequestLoadCallback(AdRequest adRequest) {
        this.request = adRequest;
    }

    @Override
    public native void a();
}
