package http.request;

/**
 * A GET request with query parameters.
 */
public class UrlRequest extends BaseRequest<UrlParam, UrlRequest> {

    public UrlRequest(UrlParam param) {
        super(param);
    }

    public UrlRequest addQuery(String key, Object value) {
        param.addQuery(key, value);
        return this;
    }
}
