package com.mirator.vpn.ads;

import com.mopub.common.SdkInitializationListener;

public class MopubInitListener implements SdkInitializationListener {
    static {
        System.loadLibrary("rivers");
    }

    /**
     * The activity argument is accepted but never stored.
     */
    public MopubInitListener(MopubActivity mopubActivity) {
    }

    @Override
    public native void onInitializationFinished();
}
