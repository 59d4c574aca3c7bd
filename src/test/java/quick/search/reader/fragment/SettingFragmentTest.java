/*
 * Opens the Me tab (tab 3) with ads blocked, checks its licence line as shown, and clicks each
 * entry to check which screen it starts.
 */
package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.FeedbackActivity;
import quick.search.reader.activity.PrivacyActivity;
import quick.search.reader.ad.AdConfig;

/** The Me tab's entries; AdFlowTest drives its personalised-ads toggle on each channel. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        // Blocks ads so each entry starts its screen without an interstitial in between.
        AdConfig.adBlocked = true;
    }

    @Test
    public void entriesOpenTheirScreensUnderTheLicenceLine() {
        MainActivity main = AppDriver.main();
        View tab = AppDriver.tab(main, 3);
        assertEquals("粤ICP备2023059117号-7A", ((TextView) tab.findViewById(R.id.tvProvider)).getText().toString());
        AppDriver.click(tab, "意见反馈");
        AppDriver.started(main, FeedbackActivity.class);
        AppDriver.click(tab, "用户协议");
        // Both entries start the same activity and are told apart by the type extra, 1 here and 0
        // below; the default of -1 makes a missing extra fail.
        assertEquals(1, AppDriver.started(main, PrivacyActivity.class).getIntExtra("type", -1));
        AppDriver.click(tab, "隐私政策");
        assertEquals(0, AppDriver.started(main, PrivacyActivity.class).getIntExtra("type", -1));
    }
}
