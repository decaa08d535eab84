/*
 * Static hooks for the settings cache: onHashReady only passes the hash to
 * ParamChecks.checkNotNull, and onSettingsReady does nothing; neither calls its listener.
 */
package app.listeners;

import com.mopub.common.CESettingsCacheService;
import com.mopub.mobileads.CreativeExperienceSettings;

import checks.ParamChecks;

public final class CESettingsCacheCallbacks {

    public static void onSettingsReady(final CESettingsCacheService.CESettingsCacheListener listener, final CreativeExperienceSettings creativeExperienceSettings) {
    }

    public static void onHashReady(final CESettingsCacheService.CESettingsCacheListener listener, final String hash) {
        ParamChecks.checkNotNull(hash, "hash");
    }

}
