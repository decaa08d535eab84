/*
 * No-op SDK initialization listener: the activity argument isn't stored and the callback is empty.
 */
package com.mirator.vpn.ads;

import com.mopub.common.SdkInitializationListener;

public class MopubInitListener implements SdkInitializationListener {

    public MopubInitListener(MopubActivity mopubActivity) {
    }

    @Override
    public void onInitializationFinished() {
    }
}
