/*
 * GET request param that keeps query pairs in order and adds them to the url when the request is
 * built.
 */
package http.request;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request whose parameters go into the url's query.
 */
public class UrlParam extends RequestParam {

    private final List<String[]> queries = new ArrayList<>();

    public UrlParam(String url) {
        super(url);
    }

    public UrlParam addQuery(String key, Object value) {
        // A null value stays null instead of becoming the text "null".
        queries.add(new String[]{key, value == null ? null : String.valueOf(value)});
        return this;
    }

    @Override
    public Request buildRequest() {
        HttpUrl.Builder url = HttpUrl.get(getUrl()).newBuilder();
        for (String[] query : queries) {
            // Pairs are appended after any query already in the url, and duplicate keys are kept.
            url.addQueryParameter(query[0], query[1]);
        }
        return newBuilder().url(url.build()).get().build();
    }
}
