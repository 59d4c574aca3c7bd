package quick.search.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import quick.search.reader.fragment.HomeFrament;
import quick.search.reader.fragment.Tab2Frament;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdRulesTest.Channel.class)
public class AdRulesTest {

    /** Another build's channel (string channelname); null keeps this build's. */
    @Implements(Resources.class)
    public static class Channel extends ShadowResources {
        static String name;
        @RealObject
        Resources real;

        @Implementation
        protected String getString(int id) {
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
        assertEquals(0, banner(main).getChildCount());
        assertFalse(shows(main, "关闭"));
        tapHomeRow(main);
        assertStarted(main, ArticleDetailActivity.class);
    }

    @Test
    public void intervalSuppressesSecondBanner() {
        assertEquals(1, banner(main()).getChildCount());
        MainActivity second = main();
        assertEquals(0, banner(second).getChildCount());
        assertFalse(shows(second, "关闭"));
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
        assertStarted(main, ArticleDetailActivity.class);
        AdConfig.adMode = 2;
        tapHomeRow(main);
        assertTrue(shows(main, "关闭"));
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
        AppDriver.click(main, "关闭");
        assertStarted(main, ArticleDetailActivity.class);
        // one interstitial per start: the shelf tab's request is refused, and only that tab goes on
        fragment(main, Tab2Frament.class).getView().findViewById(R.id.ll).performClick();
        AppDriver.idle();
        assertFalse(shows(main, "关闭"));
        assertEquals(4, assertStarted(main, ShuChengActivity.class).getIntExtra("type", 0));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** Ad state as a fresh process has it, with every slot named. */
    static void resetAds() {
        Channel.name = null;
        AppDriver.reset();
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle();
        return main;
    }

    static ViewGroup banner(Activity main) {
        return main.findViewById(R.id.bannerView);
    }

    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView homeList(MainActivity main) {
        return fragment(main, HomeFrament.class).getView().findViewById(R.id.list1);
    }

    static void tapHomeRow(MainActivity main) {
        homeList(main).getChildAt(0).performClick();
        AppDriver.idle();
    }

    static Intent assertStarted(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
