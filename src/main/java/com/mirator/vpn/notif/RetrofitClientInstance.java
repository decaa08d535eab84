package com.mirator.vpn.notif;

import sd.p_2;

public class RetrofitClientInstance {

    static {
        System.loadLibrary("rivers");
    }

    /**
     * The base URL comes from the caller. Construction happens in native code.
     */
    public native static p_2 getRetrofitInstance(String JSON_URL);

}
