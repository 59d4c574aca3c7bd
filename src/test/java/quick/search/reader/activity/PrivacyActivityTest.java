/*
 * Checks which page the privacy screen loads for type 0 (privacy policy) and type 1 (user
 * agreement). It expects the server's page when the config server offers one, and the bundled
 * asset page both when the server lists no policies and when it is down. A custom WebView shadow
 * records every evaluated script, so the test can check, in order, the two calls made once the
 * page has finished loading. setUp resets app state and tearDown stops any server that was
 * started.
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.entity.ApiConfig;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrivacyActivityTest.ScriptWebView.class)
public class PrivacyActivityTest {

    /** Keeps every script the page is given (the plain shadow keeps only the last). */
    @Implements(WebView.class)
    public static class ScriptWebView extends ShadowWebView {
        /**
         * Kept in call order; reading index 0 and 1 assumes nothing was evaluated before
         * onPageFinished.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Still calls the plain shadow, so its own record of the last script stays current.
            super.evaluateJavascript(script, callback);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ConfigServer server;

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the page as the app does (PrivacyActivity.start) and waits until it is loaded. */
    private static WebView open(int type) {
        // Built with the same extras the app's start path uses; type picks the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The URL is not read straight after setup; the helper first waits until some URL has been
        // recorded.
        AppDriver.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return webView;
    }

    @Test
    public void serverPageOn200ThenCompanyAndAppNameAreSet() throws Exception {
        server = AppDriver.startServer();
        WebView webView = open(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(ApiConfig.baseUrl + "pages/privacy_policy.html", url);
        // Fetches the served page directly to confirm it defines setCompany, the function the
        // screen later calls.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("function setCompany"));
        }

        // The test calls the page-finished callback by hand, which is what triggers the two
        // scripts.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        List<String> scripts = ((ScriptWebView) Shadow.extract(webView)).scripts;
        // The company name is set first and the app name second.
        assertEquals("setCompany('快搜阅读网络科技有限公司')", scripts.get(0));
        assertEquals("textModify('快搜阅读')", scripts.get(1));

        // Type 1 gives the user agreement under the same base URL.
        assertEquals(ApiConfig.baseUrl + "pages/user_agreement.html", shadowOf(open(1)).getLastLoadedUrl());
    }

    @Test
    public void assetPageWhenTheServerHasNoPolicy() throws Exception {
        // The server answers but lists no policies, so both types fall back to the asset pages.
        Files.write(new File(tmp.getRoot(), "config.json").toPath(),
                "{\"configs\":{},\"policies\":[]}".getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(tmp.getRoot(), 0);
        ApiConfig.baseUrl = server.getBaseUrl();
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(open(0)).getLastLoadedUrl());
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(open(1)).getLastLoadedUrl());
    }

    @Test
    public void assetPageWhenTheServerIsDown() throws Exception {
        // With the server stopped there is nothing to answer, and both pages again come from
        // assets.
        AppDriver.startServer().stop();
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(open(0)).getLastLoadedUrl());
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(open(1)).getLastLoadedUrl());
    }
}
