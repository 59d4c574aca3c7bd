package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.ad.AdSdkHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /** The Me tab: the main screen's fourth page. */
    private View meTab() {
        AdConfig.adBlocked = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppDriver.idle();
        return main.findViewById(R.id.qib_feedback).getRootView();
    }

    private Intent open(View tab, String entry) {
        AppDriver.click(tab, entry);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensUnderTheLicenceLine() {
        View tab = meTab();
        assertEquals("粤ICP备2023059117号-7A", ((TextView) tab.findViewById(R.id.tvProvider)).getText().toString());
        assertEquals("quick.search.reader.activity.FeedbackActivity", open(tab, "意见反馈").getComponent().getClassName());
        Intent agreement = open(tab, "用户协议");
        assertEquals("quick.search.reader.activity.PrivacyActivity", agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", -1));
        assertEquals(0, open(tab, "隐私政策").getIntExtra("type", -1));
    }

    @Test
    public void personalAdsIconShowsTheStoredChoiceAndFlipsIt() {
        AdSdkHelper.setPersonalAds(false);
        ImageView icon = meTab().findViewById(R.id.qib_user_notice);
        // shown on the xiaomi and baidu channels only; this build's channel is vivo
        assertEquals(View.GONE, icon.getVisibility());
        // drawables of one resource share its constant state
        assertSame(main.getDrawable(R.mipmap.guan).getConstantState(), icon.getDrawable().getConstantState());
        assertNotSame(main.getDrawable(R.mipmap.kai).getConstantState(), icon.getDrawable().getConstantState());

        icon.performClick();
        assertEquals(true, AdSdkHelper.isPersonalAdsOpen());
        assertSame(main.getDrawable(R.mipmap.kai).getConstantState(), icon.getDrawable().getConstantState());
    }
}
