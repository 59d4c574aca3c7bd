/*
 * Base for HTTP requests that wraps a parameter object P and produces an OkHttp Call from it.
 * call() builds the Request first and then the client. The first buildRequest tags the param with
 * the CallConfig, rewrites its URL against ApiConfig.baseUrl, and caches the built Request, which
 * later calls reuse. getOkHttpClient derives a client from the shared default only when a timeout
 * or a cache policy needs it, and caches the result as well. execute chooses an async or sync
 * stream according to isAsync.
 */
package http.request;

import http.cache.CachePolicy;
import http.config.CallConfig;
import http.entity.ProgressInfo;
import http.interceptor.HeaderInterceptor;
import http.log.HttpLogger;
import http.log.LogTag;
import http.parse.ResponseParser;
import net.ClientHolder;
import net.HttpSettings;
import quick.search.reader.entity.ApiConfig;
import reactive.core.DataStream;
import reactive.core.TaskScheduler;
import reactive.functions.ValueConsumer;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * R is the subclass's own type, so fluent methods such as addHeader return it through an unchecked
 * cast.
 */
public class BaseRequest<P extends RequestParam, R extends BaseRequest> extends CallProvider {

    protected boolean isAsync;
    protected P param;
    protected CallConfig callConfig;
    /**
     * Filled by the first buildRequest. If it is already non-null, initParam is skipped and the
     * URL is not rewritten.
     */
    public Request request;
    private OkHttpClient defaultClient;
    private OkHttpClient client;

    /**
     * All three values are in milliseconds; zero keeps the default client's setting.
     */
    private int connectTimeout;// 单位：毫秒
    private int writeTimeout;
    private int readTimeout;

    protected BaseRequest(P param) {
        // The shared client and call config are captured now, so a later setOkHttpClient does not
        // change this request's default client.
        defaultClient = ClientHolder.getClient();
        this.isAsync = true;
        this.callConfig = HttpSettings.getCallConfig();
        this.param = param;
    }


    /**
     * Overwrites the param's url in place with the result of joining it onto ApiConfig.baseUrl.
     */
    private P applyUrl(P param) {
        String url = param.getUrl();
        String basicUrl = ApiConfig.baseUrl;
        String result = joinUrl(url, basicUrl);
        param.setUrl(result);
        return param;
    }

    /**
     * 拼接url
     *
     * @param relativeUrl 如果路径是"http"开头，代表是完整的URL，不与basicUrl拼接
     * @param basicUrl    需要拼接basicUrl
     * @return 最终的URL
     */
    private static String joinUrl(String relativeUrl, String basicUrl) {
        // The "http" prefix also matches "https", so any absolute URL is returned unchanged.
        if (relativeUrl.startsWith("http")) {
            return relativeUrl;
        }
        if (relativeUrl.startsWith("/")) {
            // Exactly one slash is kept at the join. For example, base "host/" with "/list" gives
            // "host/list", and base "host" with "list" gives "host/list".
            return basicUrl.endsWith("/") ? basicUrl + relativeUrl.substring(1) : basicUrl + relativeUrl;
        } else {
            return basicUrl.endsWith("/") ? basicUrl + relativeUrl : basicUrl + "/" + relativeUrl;
        }
    }

    private void initParam() {
        // The CallConfig tag is applied before the URL is rewritten. Both happen only once, from
        // the first buildRequest.
        addCallConfig(param);
        applyUrl(param);
    }

    private static String formatUrl(String url, Object... args) {
        // With no args the URL is used literally, so a '%' in it is never given to String.format.
        return args == null || args.length == 0 ? url : String.format(url, args);
    }

    /**
     * 设置自己创建的OkHttpClient
     *
     * @param client client
     */
    public static void setOkHttpClient(OkHttpClient client) {
        ClientHolder.setClient(client);
    }

    public static UrlRequest createRequest(String url, Object... args) {
        return wrap(ParamFactory.create(formatUrl(url, args)));
    }

    private R addCallConfig(P param) {
        param.tag(CallConfig.class, callConfig);
        return (R) this;
    }

    public static void setDebug(boolean debug, boolean enableConvertLog) {
        HttpLogger.setDebug(debug, enableConvertLog);
    }

    public static UrlRequest wrap(UrlParam param) {
        return new UrlRequest(param);
    }


    /**
     * 创建网络请求的 Call
     *
     * @return Call
     */
    @Override
    public final Call call() {
        Request request = buildRequest();
        return getOkHttpClient().newCall(request);
    }

    /**
     * 添加Header
     */
    public R addHeader(String key, Object value) {
        param.addHeader(key, value);
        return (R) this;
    }

    /**
     * 执行网络请求
     *
     * @param <T>      数据泛型
     */
    public <T> DataStream<T> execute(ResponseParser<T> parser, TaskScheduler scheduler, ValueConsumer<ProgressInfo> progressConsumer) {
        // isAsync is set to true in the constructor and never changed here, so the async stream is
        // the default.
        return (isAsync ? new AsyncCallStream(this) : new SyncCallStream(this)).toStream(parser, scheduler, progressConsumer);
    }

    public final Request buildRequest() {
        // Only the first call builds the Request, so header or param changes made afterwards are
        // not included.
        if (request == null) {
            initParam();
            request = param.buildRequest();
        }
        if (HttpLogger.isDebug()) {
            // In debug mode each call rebuilds the Request with a new LogTag and stores it back,
            // so the cached field is replaced on every call.
            request = request.newBuilder().tag(LogTag.class, new LogTag()).build();
        }
        return request;
    }

    public OkHttpClient getOkHttpClient() {
        if (client != null) {
            return client;
        }
        // 没有自己添加client，需要进行构建
        OkHttpClient built = defaultClient;
        OkHttpClient.Builder builder = null;
        // A builder is created only when something differs from the default. If nothing does, the
        // shared client is reused as it is.
        if (connectTimeout != 0) {
            builder = built.newBuilder();
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout != 0) {
            builder = (builder == null) ? built.newBuilder() : builder;
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout != 0) {
            builder = (builder == null) ? built.newBuilder() : builder;
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        // Any cache policy other than ONLY_NETWORK adds a HeaderInterceptor built from the param's
        // cache config.
        if (param.getCachePolicy() != CachePolicy.ONLY_NETWORK) {
            builder = (builder == null) ? built.newBuilder() : builder;
            builder.addInterceptor(new HeaderInterceptor(param.getCacheConfig()));
        }
        if (builder != null) {
            built = builder.build();
        }
        // 构建并赋值，下次再次请求将复用
        client = built;
        return built;
    }

    public P getParam() {
        return param;
    }
}
