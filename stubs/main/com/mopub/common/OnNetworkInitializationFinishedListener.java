// Compile-only stand-in for a library internal used by app/listeners, code the app never runs.
package com.mopub.common;

import com.mopub.mobileads.MoPubErrorCode;

public interface OnNetworkInitializationFinishedListener {
    void onNetworkInitializationFinished(Class<? extends AdapterConfiguration> configuration, MoPubErrorCode errorCode);
}
