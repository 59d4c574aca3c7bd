package net;

import http.cache.CachePolicy;
import http.config.CallConfig;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The one CallConfig that every request takes when it is made.
 */
public final class HttpSettings {

    private static final CallConfig callConfig = new CallConfig();

    private HttpSettings() {
    }

    public static void setCache(File cacheDir, long maxSize, CachePolicy cachePolicy) {
        callConfig.cacheDir = cacheDir;
        callConfig.maxSize = maxSize;
        callConfig.cachePolicy = cachePolicy;
    }

    /**
     * Query keys left out of the cache key.
     */
    public static void setExcludedKeys(String... keys) {
        callConfig.excludedKeys = new HashSet<>(Arrays.asList(keys));
    }

    public static CallConfig getCallConfig() {
        return callConfig;
    }
}
