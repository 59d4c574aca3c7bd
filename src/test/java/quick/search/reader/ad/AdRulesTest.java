/*
 * Starts the main screen under different ad settings and checks when the banner container gets a
 * child, when the 关闭 text of an interstitial appears, and whether a tapped row goes on to its
 * page. The nested Channel shadow swaps the channelname string so one build can act as another
 * channel. AdConfig, AdActivity and Channel.name are static, so setUp clears them before each test
 * or one test's ad timestamps and modes would leak into the next. Each test changes AdConfig
 * fields before the step it means them to affect.
 */
package quick.search.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quick.search.reader.AppDriver.main;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.activity.ShuChengActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdRulesTest.Channel.class)
public class AdRulesTest {

    /** Another build's channel (string channelname); null keeps this build's. */
    @Implements(Resources.class)
    public static class Channel extends ShadowResources {
        /**
         * Static because Robolectric builds the shadow itself, so the test can only reach it
         * through a class field; resetAds puts it back to null.
         */
        static String name;
        @RealObject
        Resources real;

        @Implementation
        protected String getString(int id) {
            // Only the channelname id is overridden, and only while name is set; every other
            // string comes from the real resources through getText.
            return id == R.string.channelname && name != null ? name : real.getText(id).toString();
        }
    }

    @Before
    public void setUp() {
        resetAds();
    }

    @Test
    public void blockedAdsGoStraightOn() {
        AdConfig.adBlocked = true;
        MainActivity main = main();
        // With ads blocked nothing is added to the banner container and no interstitial opens, so
        // the row tap starts the detail page at once.
        assertEquals(0, banner(main).getChildCount());
        assertFalse(shows(main, "关闭"));
        tapHomeRow(main);
        AppDriver.started(main, ArticleDetailActivity.class);
    }

    @Test
    public void intervalSuppressesSecondBanner() {
        assertEquals(1, banner(main()).getChildCount());
        MainActivity second = main();
        assertEquals(0, banner(second).getChildCount());
        assertFalse(shows(second, "关闭"));
        // Moving the last ad time back by one full interval makes the next start count as past the
        // interval, so the banner comes back without waiting real time.
        AdActivity.lastAdTime -= AdActivity.adIntervalMs;
        assertEquals(1, banner(main()).getChildCount());
    }

    @Test
    public void modeZeroShowsBannerWithoutFullScreenAd() {
        AdConfig.adMode = 0;
        MainActivity main = main();
        assertEquals(1, banner(main).getChildCount());
        assertFalse(shows(main, "关闭"));
    }

    @Test
    public void huaweiShowsInterstitialOnlyInModeTwo() {
        Channel.name = "huawei";
        MainActivity main = main();
        AppDriver.click(main, "关闭");
        tapHomeRow(main);
        assertFalse(shows(main, "关闭"));
        AppDriver.started(main, ArticleDetailActivity.class);
        AdConfig.adMode = 2;
        tapHomeRow(main);
        assertTrue(shows(main, "关闭"));
        // In mode 2 the tap opens an interstitial, and the detail page is held back until it is
        // closed.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void huaweiModeFourSkipsFullScreenAdModeFiveSkipsBanner() {
        Channel.name = "huawei";
        AdConfig.adMode = 4;
        MainActivity main = main();
        assertEquals(1, banner(main).getChildCount());
        assertFalse(shows(main, "关闭"));
        AdConfig.adMode = 5;
        // Clears the timestamp left by the mode 4 start, or the interval rule would suppress the
        // mode 5 ad and hide what is being checked.
        AdActivity.lastAdTime = 0;
        main = main();
        assertEquals(0, banner(main).getChildCount());
        assertTrue(shows(main, "关闭"));
    }

    @Test
    public void onlyTheAskingPageGoesOnAlsoWhenTheAdIsRefused() {
        MainActivity main = main();
        AppDriver.click(main, "关闭");
        tapHomeRow(main);
        // the page waits for the interstitial's close
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppDriver.click(main, "关闭");
        AppDriver.started(main, ArticleDetailActivity.class);
        // one interstitial per start: the shelf tab's request is refused, and only that tab goes on
        AppDriver.tab(main, 1).findViewById(R.id.ll).performClick();
        AppDriver.idle();
        assertFalse(shows(main, "关闭"));
        assertEquals(4, AppDriver.started(main, ShuChengActivity.class).getIntExtra("type", 0));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** Ad state as a fresh process has it, with every slot named. */
    static void resetAds() {
        // A null name makes the shadow fall back to this build's own channelname.
        Channel.name = null;
        AppDriver.reset();
    }

    static ViewGroup banner(Activity main) {
        return main.findViewById(R.id.bannerView);
    }

    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole decor view, so any view in the activity's window whose text contains
        // the given string counts.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static void tapHomeRow(MainActivity main) {
        // Clicks the first laid-out row of tab 0's first strip, then idles so the posted ad check
        // and start run before the caller asserts.
        AppDriver.tab(main, 0).<RecyclerView>findViewById(R.id.list1).getChildAt(0).performClick();
        AppDriver.idle();
    }
}
