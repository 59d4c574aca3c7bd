package http.parse;

import com.google.gson.Gson;

import http.log.HttpLogger;
import http.log.LogTag;

import java.io.IOException;

import okhttp3.Response;

/**
 * Reads a successful response's body as JSON into the given class; any other status is an error.
 */
public class ResponseParser<T> {

    private static final Gson GSON = new Gson();
    private final Class<T> type;

    public ResponseParser(Class<T> type) {
        this.type = type;
    }

    public T parse(Response response) throws IOException {
        String body = response.body().string();
        if (response.request().tag(LogTag.class) != null) {
            HttpLogger.log(response, body);
        }
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        return GSON.fromJson(body, type);
    }
}
