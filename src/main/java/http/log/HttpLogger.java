/*
 * Static switches for HTTP logging, and a Log.d line with method, url and status, plus the body
 * when convertLog is set.
 */
package http.log;

import android.util.Log;

import okhttp3.Response;

public final class HttpLogger {

    private static final String TAG = "HttpLogger";
    private static boolean debug;
    private static boolean convertLog;

    private HttpLogger() {
    }

    /**
     * @param enableConvertLog also log the response body
     */
    public static void setDebug(boolean debug, boolean enableConvertLog) {
        HttpLogger.debug = debug;
        HttpLogger.convertLog = enableConvertLog;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Does not read debug; ResponseParser calls it for requests tagged with LogTag.
     */
    public static void log(Response response, String body) {
        Log.d(TAG, response.request().method() + " " + response.request().url() + " -> " + response.code()
                + (convertLog ? "\n" + body : ""));
    }
}
