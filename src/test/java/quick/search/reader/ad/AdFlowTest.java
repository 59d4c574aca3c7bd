package quick.search.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quick.search.reader.ad.AdRulesTest.banner;
import static quick.search.reader.ad.AdRulesTest.fragment;
import static quick.search.reader.ad.AdRulesTest.main;
import static quick.search.reader.ad.AdRulesTest.shows;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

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
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.activity.LauncherActivity;
import quick.search.reader.adapter.HomeAdapter1;
import quick.search.reader.entity.DataModel;
import quick.search.reader.fragment.SettingFragment;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdRulesTest.Channel.class)
public class AdFlowTest {

    @Before
    public void setUp() {
        AdRulesTest.resetAds();
    }

    @Test
    public void homeRowShowsInterstitialThenOpensArticle() {
        MainActivity main = main();
        // the banner holds one ad: the first of the three loaded
        assertEquals(1, banner(main).getChildCount());
        AppDriver.click(main, "关闭");
        DataModel row = ((HomeAdapter1) AdRulesTest.homeList(main).getAdapter()).getItem(0);
        AdRulesTest.tapHomeRow(main);
        assertTrue(shows(main, "关闭"));
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppDriver.click(main, "关闭");
        Intent next = AdRulesTest.assertStarted(main, ArticleDetailActivity.class);
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(row.title, ((DataModel) next.getSerializableExtra("model")).title);
    }

    @Test
    public void sdkInitFailureBlocksAdsAndOpensMain() throws Exception {
        AdConfig.setBannerSlotId("");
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
        AppDriver.click(banner(main), "×");
        pick((DislikeDialog) ShadowDialog.getLatestDialog(), 0);
        assertEquals(0, banner(main).getChildCount());

        FilterWord b = new FilterWord("B");
        b.addOption(new FilterWord("B1"));
        b.addOption(new FilterWord("B2"));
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
    public void personalAdsToggleShowsOnXiaomiOnlyAndPersists() {
        assertEquals(View.GONE, toggle(main()).getVisibility());
        AdRulesTest.Channel.name = "xiaomi";
        ImageView toggle = toggle(main());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        assertTrue(TTAdSdk.getAdConfig().getData().contains("\"value\":\"0\""));
        // the stored choice: a new screen shows it off
        assertEquals(R.mipmap.guan, shadowOf(toggle(main()).getDrawable()).getCreatedFromResId());
    }

    private static ImageView toggle(MainActivity main) {
        main.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(3);
        AppDriver.idle();
        return fragment(main, SettingFragment.class).getView().findViewById(R.id.qib_user_notice);
    }

    private static void pick(DislikeDialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.tt_dislike_lv);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.idle();
    }
}
