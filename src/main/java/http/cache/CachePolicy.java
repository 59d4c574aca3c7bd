package http.cache;

public enum CachePolicy {
    /** Only the network; nothing is cached. */
    ONLY_NETWORK,
    /** Successful answers are cached; a call that fails is answered from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
