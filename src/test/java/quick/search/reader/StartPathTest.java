/*
 * Walks the launch path against the local config server: consent on the start screen, then the
 * launcher screen once its splash container has a child, then the main screen after the splash is
 * closed. Each test resets the app's static state before starting a fresh server and stops the
 * server afterwards.
 */
package quick.search.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.activity.LauncherActivity;
import quick.search.reader.activity.StartActivity;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.ad.AdConfig;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void consentThenServerConfigThenMainWithFourTabs() {
        StartActivity start = AppDriver.launch();
        AppDriver.acceptConsent();
        LauncherActivity launcher = AppDriver.follow(start);

        android.view.ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // The splash container filling up is the point at which the server's config has been
        // applied, so the ad fields are only checked after this wait.
        AppDriver.waitFor(() -> splash.getChildCount() > 0);
        // stubs/server/config.json, key 946100001: adMode 1, adDelay 1 minute
        assertEquals(1, AdConfig.adMode);
        assertEquals(60 * 1000, AdActivity.adIntervalMs);
        assertFalse(AdConfig.adBlocked);

        AppDriver.click(launcher, "关闭");
        MainActivity main = AppDriver.follow(launcher);
        assertEquals(4, AppDriver.find(main.getWindow().getDecorView(), QMUITabSegment.class).get(0).getTabCount());
    }
}
