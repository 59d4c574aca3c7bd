package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.FeedbackActivity;
import quick.search.reader.activity.PrivacyActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.ad.AdSdkHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AdConfig.adBlocked = true;
    }

    /** Opens the Me tab (the fourth page) of the main screen and returns its view. */
    private View meTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppDriver.idle();
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private Intent clickAndNext(View tab, String text) {
        AppDriver.click(tab, text);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void entriesOpenFeedbackAgreementAndPrivacyUnderTheLicenceLine() {
        View tab = meTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvProvider).getVisibility());
        assertTrue(((TextView) tab.findViewById(R.id.tvProvider)).getText().toString().startsWith("粤ICP备"));

        assertEquals(FeedbackActivity.class.getName(), clickAndNext(tab, "意见反馈").getComponent().getClassName());
        Intent agreement = clickAndNext(tab, "用户协议");
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", -1));
        Intent privacy = clickAndNext(tab, "隐私政策");
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("type", -1));
    }

    @Test
    public void personalAdsIconShowsTheStoredChoiceAndFlipsIt() {
        AdSdkHelper.setPersonalAds(false);
        View tab = meTab();
        ImageView icon = tab.findViewById(R.id.qib_user_notice);
        // the build channel (vivo) is neither xiaomi nor baidu
        assertEquals(View.GONE, icon.getVisibility());
        assertTrue(sameImage(icon, R.mipmap.guan));
        assertFalse(sameImage(icon, R.mipmap.kai));

        icon.performClick();
        assertTrue(AdSdkHelper.isPersonalAdsOpen());
        assertTrue(sameImage(icon, R.mipmap.kai));
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        AppDriver.idle();
    }

    private boolean sameImage(ImageView icon, int resId) {
        // drawables loaded from one resource share its constant state
        return icon.getDrawable().getConstantState()
                == ContextCompat.getDrawable(icon.getContext(), resId).getConstantState();
    }
}
