package com.mirator.vpn.ads;

import s5.j_2;

public class AdCloseCallback extends j_2 {
    public final ExtendedAdRequest task;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * Holds the request this callback belongs to, for the native a().
     */
    public AdCloseCallback(ExtendedAdRequest task) {
        this.task = task;
    }

    @Override
    public native void a();
}
