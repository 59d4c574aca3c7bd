package http.request;

import http.cache.CachePolicy;
import http.config.CallConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Url, headers and tags of one request; subclasses build the okhttp Request from the url and
 * headers. The tags are the param's own settings (the CallConfig that BaseRequest tags on it).
 */
public abstract class RequestParam {

    private String url;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<Class<?>, Object> tags = new HashMap<>();

    protected RequestParam(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String key, Object value) {
        headers.add(key, String.valueOf(value));
    }

    public <T> void tag(Class<? super T> type, T tag) {
        tags.put(type, tag);
    }

    /**
     * The cache settings tagged on this param under CallConfig.class.
     */
    public CallConfig getCacheConfig() {
        return (CallConfig) tags.get(CallConfig.class);
    }

    public CachePolicy getCachePolicy() {
        return getCacheConfig().cachePolicy;
    }

    public abstract Request buildRequest();

    /**
     * A builder that already holds the headers.
     */
    protected Request.Builder newBuilder() {
        return new Request.Builder().headers(headers.build());
    }
}
