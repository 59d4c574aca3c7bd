/*
 * Checks how BaseRequest joins request paths onto ApiConfig.baseUrl, and how a failed call falls
 * back to an earlier answer. The second test makes one live call to the local config server to
 * fill the cache, then stops the server. It expects the same key with a different time to be
 * answered from that cache, and an unseen key to fail.
 */
package http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import quick.search.reader.AppDriver;
import quick.search.reader.entity.AdConfigModel;
import quick.search.reader.entity.ApiConfig;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    /**
     * Every URL gets key "a b" added, which the expected strings show encoded as %20.
     */
    private static String url(String path, Object... args) {
        return BaseRequest.createRequest(path, args).addQuery("key", "a b").buildRequest().url().toString();
    }

    @Test
    public void pathsAreJoinedOntoTheBaseUrl() {
        ApiConfig.baseUrl = "http://127.0.0.1:1/m/";
        assertEquals("http://127.0.0.1:1/m/api/x?key=a%20b", url("api/x"));
        assertEquals("http://127.0.0.1:1/m/api/x?key=a%20b", url("/api/x"));
        assertEquals("http://127.0.0.1:1/m/api/7?key=a%20b", url("api/%d", 7));
        // A segment that is already encoded stays %20 and is not encoded a second time.
        assertEquals("http://127.0.0.1:1/m/api/a%20b?key=a%20b", url("api/a%20b"));
        assertEquals("http://127.0.0.1:2/full?key=a%20b", url("http://127.0.0.1:2/full"));
        // Without a trailing slash on the base, the join still inserts exactly one separator.
        ApiConfig.baseUrl = "http://127.0.0.1:1/m";
        assertEquals("http://127.0.0.1:1/m/api/x?key=a%20b", url("api/x"));
        assertEquals("http://127.0.0.1:1/m/api/x?key=a%20b", url("/api/x"));
    }

    private static AdConfigModel config(String key, int time) {
        return BaseRequest.createRequest("api/queryConfigByKey").addQuery("key", key).addQuery("time", time)
                .asClass(AdConfigModel.class).blockingFirst();
    }

    @Test
    public void aFailedCallIsAnsweredFromTheCacheWhatever_time_Is() throws Exception {
        ConfigServer server = AppDriver.startServer();
        assertEquals("2", config("quick.search.reader", 1).getObj().get("adMode"));
        // The logged query shows that time is sent to the server, yet the cached answer below
        // still matches after time changes from 1 to 2.
        assertTrue(ShadowLog.getLogsForTag("HttpLogger").get(0).msg.contains("key=quick.search.reader&time=1"));
        server.stop();

        AdConfigModel cached = config("quick.search.reader", 2);
        assertEquals(200, cached.getCode());
        assertEquals("887100002", cached.getObj().get("huawei"));
        // no earlier answer for this key: the failure comes through
        assertThrows(RuntimeException.class, () -> config("YOUR_PANGLE_APP_ID", 1));
    }
}
