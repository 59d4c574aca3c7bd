/*
 * Exercises ad paths that cross screens, reusing AdRulesTest's channel shadow, its reset and its
 * banner lookup. It covers the launcher with an empty app ID, and the dislike dialog both on the
 * main banner and on a hand-built DislikeInfo. It also covers the personal-ads toggle on the tab
 * at index 3, whose state is read from the icon resource and from the SDK's stored config data.
 */
package quick.search.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quick.search.reader.AppDriver.main;
import static quick.search.reader.ad.AdRulesTest.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.LauncherActivity;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdRulesTest.Channel.class)
public class AdFlowTest {

    @Before
    public void setUp() {
        AdRulesTest.resetAds();
    }

    @Test
    public void sdkInitFailureBlocksAdsAndOpensMain() throws Exception {
        // With an empty app ID the launcher is expected to block ads, add no splash and leave
        // MainActivity's banner empty.
        AdConfig.setAdAppId("");
        ConfigServer server = AppDriver.startServer();
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            MainActivity main = AppDriver.followWhenStarted(launcher);
            assertTrue(AdConfig.adBlocked);
            assertEquals(0, launcher.<ViewGroup>findViewById(R.id.splash_container).getChildCount());
            assertEquals(0, banner(main).getChildCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void dislikeFlattensWordsAndPickingOneRemovesTheAd() {
        MainActivity main = main();
        // Tapping × on the banner opens the dislike dialog, and picking its first entry must
        // remove the banner ad.
        AppDriver.click(banner(main), "×");
        pick((DislikeDialog) ShadowDialog.getLatestDialog(), 0);
        assertEquals(0, banner(main).getChildCount());

        FilterWord b = new FilterWord("B");
        b.addOption(new FilterWord("B1"));
        b.addOption(new FilterWord("B2"));
        // Three words, one of which has two options, flatten into four rows: A, B1, B2, C.
        // Position 2 is therefore B2.
        DislikeDialog dialog = new DislikeDialog(main, new DislikeInfo(Arrays.asList(new FilterWord("A"), b, new FilterWord("C"))));
        List<FilterWord> picked = new ArrayList<>();
        dialog.setFilterSelectListener(picked::add);
        dialog.show();
        ListView list = dialog.findViewById(R.id.tt_dislike_lv);
        assertEquals(4, list.getAdapter().getCount());
        pick(dialog, 2);
        assertEquals("B2", picked.get(0).getName());
    }

    @Test
    public void personalAdsToggleShowsOnXiaomiOnlyAndFlipsTheStoredChoice() {
        // shown on the xiaomi and baidu channels only; this build's channel is vivo
        assertEquals(View.GONE, toggle(main()).getVisibility());
        // Changing the shadowed channel name makes a freshly opened MainActivity show the toggle.
        AdRulesTest.Channel.name = "xiaomi";
        ImageView toggle = toggle(main());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(R.mipmap.kai, icon(toggle));
        // Turning the toggle off writes a value of "0" into the SDK's config data and switches the
        // icon to guan.
        toggle.performClick();
        assertTrue(TTAdSdk.getAdConfig().getData().contains("\"value\":\"0\""));
        assertEquals(R.mipmap.guan, icon(toggle));
        // the stored choice: a new screen shows it off, and a tap turns it on again
        toggle = toggle(main());
        assertEquals(R.mipmap.guan, icon(toggle));
        // A second tap turns personal ads back on, as read through AdSdkHelper, and restores the
        // kai icon.
        toggle.performClick();
        assertTrue(AdSdkHelper.isPersonalAdsOpen());
        assertEquals(R.mipmap.kai, icon(toggle));
    }

    private static ImageView toggle(MainActivity main) {
        return AppDriver.tab(main, 3).findViewById(R.id.qib_user_notice);
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void pick(DislikeDialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.tt_dislike_lv);
        // performItemClick needs a row view, so the adapter builds one; idling afterward lets the
        // pick's follow-up work on the main looper run.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.idle();
    }
}
