/*
 * Configures the HTTP stack at startup. It builds an OkHttp client with a file-backed cookie jar
 * in the external cache, 10-second connect, read and write timeouts, and SSL parameters from
 * SslUtils. It installs that client as the shared client, turns on debug and conversion logging,
 * and sets the response cache location, size, policy and the excluded key "time".
 */
package quick.search.reader.data;

import android.app.Application;

import http.cache.CachePolicy;
import http.cookie.FileCookieJar;
import http.request.BaseRequest;
import http.ssl.SslUtils;
import net.HttpSettings;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    public static void init(Application application) {
        File externalCacheDir = application.getExternalCacheDir();
        File cookieFile = new File(externalCacheDir, "RxHttpCookie");
        SslUtils.SslParams sslParams = SslUtils.getSslParams();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new FileCookieJar(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslParams.socketFactory, sslParams.trustManager)
                .build();
        // Each BaseRequest captures the shared client in its constructor, so this must run before
        // any request is created.
        BaseRequest.setOkHttpClient(okHttpClient);
        BaseRequest.setDebug(true, true);
        //配置缓存地址、缓存大小和缓存策略
        HttpSettings.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000, CachePolicy.REQUEST_NETWORK_FAILED_READ_CACHE);
        HttpSettings.setExcludedKeys("time");
    }
}
