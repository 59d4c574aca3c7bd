/*
 * Wraps a url in a new UrlParam, the GET request builder.
 */
package http.request;

public final class ParamFactory {

    private ParamFactory() {
    }

    public static UrlParam create(String url) {
        return new UrlParam(url);
    }
}
