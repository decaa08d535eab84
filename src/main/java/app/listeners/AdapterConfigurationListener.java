/*
 * Callback contract that adds a method receiving a string-keyed map of adapter configurations, and
 * redeclares the inherited per-network finish callback with its class and error code.
 */
package app.listeners;

import com.mopub.common.AdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public interface AdapterConfigurationListener extends OnNetworkInitializationFinishedListener {

    void onAdapterConfigurationsInitialized(Map<String, AdapterConfiguration> adapterConfigurationMap);

    @Override
    void onNetworkInitializationFinished(Class<? extends AdapterConfiguration> adapterConfigurationClass, MoPubErrorCode moPubErrorCode);
}
