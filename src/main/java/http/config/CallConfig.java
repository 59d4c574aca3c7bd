package http.config;

import http.cache.CachePolicy;

import java.io.File;
import java.util.Collections;
import java.util.Set;

/**
 * Cache settings of the calls: where and how much to cache, the policy, and the query keys left
 * out of the cache key.
 */
public class CallConfig {

    public File cacheDir;
    public long maxSize;
    public CachePolicy cachePolicy = CachePolicy.ONLY_NETWORK;
    public Set<String> excludedKeys = Collections.emptySet();
}
