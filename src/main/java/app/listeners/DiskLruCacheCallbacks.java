/*
 * Static disk cache callback hooks: onEntryReady only passes the key to ParamChecks.checkNotNull,
 * and neither method uses its listener, data or flag.
 */
package app.listeners;

import com.mopub.common.CacheService;

import checks.ParamChecks;

public final class DiskLruCacheCallbacks {

    public static void onEntryReady(final CacheService.DiskLruCacheListener listener, final String key, final byte[] data) {
        ParamChecks.checkNotNull(key, "key");
    }

    public static void onEntryResult(final CacheService.DiskLruCacheListener listener, boolean b) {
    }

}
