/*
 * Tests how the launch screen fetches remote ad settings, applies them to AdConfig and AdActivity,
 * and then either shows a splash ad or goes straight to MainActivity. setUp restores the starting
 * ad settings and wraps the shared HTTP client with an interceptor that counts requests. serve()
 * writes a config.json into a temporary folder and points ApiConfig.baseUrl at a local
 * ConfigServer for it; tearDown stops whichever server a test left running. Results are read from
 * AdConfig statics, the splash container's child count and the next started activity.
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import net.ClientHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.entity.ApiConfig;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by the tests that start a server and left null otherwise, so tearDown has nothing to
     * stop.
     */
    private ConfigServer server;
    /**
     * Number of requests that passed through the counting interceptor.
     */
    private final AtomicInteger calls = new AtomicInteger();

    /** The app's starting ad settings. */
    private static void resetAdConfig() {
        AppDriver.reset();
        AdConfig.setAdAppId("YOUR_PANGLE_APP_ID");
        AdConfig.setSplashSlotId("YOUR_SPLASH_SLOT_ID");
        AdConfig.setInterstitialSlotId("");
        AdConfig.setFullscreenSlotId("YOUR_FULLSCREEN_SLOT_ID");
        AdConfig.setBannerSlotId("YOUR_BANNER_SLOT_ID");
        AdConfig.setNativeSlotId("YOUR_NATIVE_SLOT_ID");
        // One hour in milliseconds (60 * 60 * 1000 = 3,600,000); the config tests check that this
        // is replaced, for example by 2 or 3 minutes.
        AdActivity.adIntervalMs = 60 * 60 * 1000;
    }

    @Before
    public void setUp() {
        resetAdConfig();
        // counts the calls the app makes on its shared client
        ClientHolder.setClient(ClientHolder.getClient().newBuilder()
                .addInterceptor(chain -> {
                    // The count goes up before proceeding, so a request that cannot connect is
                    // still counted; this is how the unreachable-server test sees 3.
                    calls.incrementAndGet();
                    return chain.proceed(chain.request());
                }).build());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Serves a config.json whose YOUR_PANGLE_APP_ID entry is the given JSON. */
    private void serve(String config) throws Exception {
        // The given JSON is placed under the same key that resetAdConfig stores as the app ID,
        // next to an empty policies list.
        Files.write(new File(tmp.getRoot(), "config.json").toPath(),
                ("{\"configs\":{\"YOUR_PANGLE_APP_ID\":" + config + "},\"policies\":[]}").getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(tmp.getRoot(), 0);
        ApiConfig.baseUrl = server.getBaseUrl();
    }

    private static LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @Test
    public void appConfigSetsSlotsModeAndIntervalThenShowsSplash() throws Exception {
        server = AppDriver.startServer();
        // Clearing the splash slot first shows that the fetched config is what fills it; afterward
        // it must hold the served ID.
        AdConfig.setSplashSlotId("");
        LauncherActivity launcher = launch();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        AppDriver.waitFor(() -> splash.getChildCount() > 0);
        // stubs/server/config.json, key quick.search.reader
        assertEquals(Arrays.asList("946100001", "887100002", "946100003", "946100004", "946100005", "946100006"),
                Arrays.asList(AdConfig.getAdAppId(), AdConfig.getSplashSlotId(), AdConfig.getInterstitialSlotId(),
                        AdConfig.getFullscreenSlotId(), AdConfig.getBannerSlotId(), AdConfig.getNativeSlotId()));
        assertEquals(2, AdConfig.adMode);
        // The interval is read as minutes and stored in milliseconds: 2 becomes 2 * 60 * 1000 =
        // 120,000.
        assertEquals(2 * 60 * 1000, AdActivity.adIntervalMs);
        assertFalse(AdConfig.adBlocked);
        AppDriver.click(launcher, "关闭");
        assertTrue(AppDriver.follow(launcher) instanceof MainActivity);
    }

    @Test
    public void closeAdBlocksAdsAndGoesStraightToMain() throws Exception {
        // closeAd 1 blocks ads, vacation sets adMode (4 here), and an adDelay of "3" becomes
        // 180,000 ms. The splash container must stay empty while MainActivity is started.
        serve("{\"closeAd\":1,\"vacation\":4,\"obj\":{\"status\":\"1\",\"adDelay\":\"3\"}}");
        LauncherActivity launcher = launch();
        assertTrue(AppDriver.followWhenStarted(launcher) instanceof MainActivity);
        assertTrue(AdConfig.adBlocked);
        assertEquals(4, AdConfig.adMode);
        assertEquals(3 * 60 * 1000, AdActivity.adIntervalMs);
        assertEquals(0, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void statusZeroWithChannelVersionTwoBlocksAds() throws Exception {
        // closeAd is 0 here, yet status "0" together with a channel version of "2.0" is still
        // expected to block ads.
        serve("{\"closeAd\":0,\"vacation\":1,\"obj\":{\"status\":\"0\",\"vivo\":\"2.0\"}}");
        LauncherActivity launcher = launch();
        assertTrue(AppDriver.followWhenStarted(launcher) instanceof MainActivity);
        assertTrue(AdConfig.adBlocked);
    }

    @Test
    public void unreachableServerIsTriedThreeTimesThenMain() throws Exception {
        // Starting and then stopping a server leaves the launcher with nothing to reach, so every
        // request fails to connect.
        server = AppDriver.startServer();
        server.stop();
        server = null;
        LauncherActivity launcher = launch();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        AppDriver.waitFor(() -> splash.getChildCount() > 0);
        // Three counted requests mean three attempts before the splash is shown; closing it still
        // leads to MainActivity.
        assertEquals(3, calls.get());
        AppDriver.click(launcher, "关闭");
        assertTrue(AppDriver.follow(launcher) instanceof MainActivity);
    }

    @Test
    public void answerAfterTheLauncherIsDestroyedIsDropped() throws Exception {
        serve("{\"closeAd\":1,\"vacation\":1,\"obj\":{}}");
        // release holds the request inside the interceptor until the activity has been destroyed,
        // and done marks when the answer has come back.
        Semaphore release = new Semaphore(0);
        CountDownLatch done = new CountDownLatch(1);
        ClientHolder.setClient(ClientHolder.getClient().newBuilder()
                .addInterceptor(chain -> {
                    release.acquireUninterruptibly();
                    try {
                        return chain.proceed(chain.request());
                    } finally {
                        done.countDown();
                    }
                }).build());
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        controller.pause().stop().destroy();
        release.release();
        done.await();
        // The short sleep and one second of looper time give any callback room to post and run. It
        // must change nothing: ads stay unblocked despite closeAd 1, and no activity is started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AdConfig.adBlocked);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }
}
