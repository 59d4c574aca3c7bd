/*
 * Interceptor that wraps each call. A successful network answer passes through, and its body is
 * also copied to a file in config.cacheDir. An IOException is answered from that file when the
 * file exists and is rethrown otherwise.
 */
package http.interceptor;

import http.config.CallConfig;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Cache for REQUEST_NETWORK_FAILED_READ_CACHE: a successful body is stored under the url (less the
 * excluded query keys); a call that fails with an IOException is answered from that store, if it
 * holds the url. The oldest files go once the store is over maxSize.
 */
public class HeaderInterceptor implements Interceptor {

    private final CallConfig config;

    public HeaderInterceptor(CallConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder key = request.url().newBuilder();
        for (String excluded : config.excludedKeys) {
            key.removeAllQueryParameters(excluded);
        }
        // The file name is the MD5 hex of the url with the excluded query keys removed; with
        // excludedKeys {"t"}, ?id=1&t=5 and ?id=1&t=9 share one file.
        File file = new File(config.cacheDir, ByteString.encodeUtf8(key.build().toString()).md5().hex());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            if (!file.exists()) {
                throw e;
            }
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                // The replay is always 200 OK over HTTP/1.1 with no content type.
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(null, source.readByteArray())).build();
            }
        }
        // Error statuses pass through and leave any earlier cached body in place.
        if (!response.isSuccessful()) {
            return response;
        }
        byte[] bytes = response.body().bytes();
        config.cacheDir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.write(bytes);
        }
        File[] files = config.cacheDir.listFiles();
        // Files are sorted newest first, so the running total passes maxSize only on older files.
        // Every file from that point on is deleted, because deleted sizes stay in the total.
        // Example: maxSize 100 and sizes 40, 50, 30, 10 give totals 40, 90, 120, 130, so the last
        // two files go.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (File cached : files) {
            total += cached.length();
            if (total > config.maxSize) {
                cached.delete();
            }
        }
        // bytes() consumed the body, so the caller gets a new body over the same bytes with the
        // original content type.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), bytes)).build();
    }
}
