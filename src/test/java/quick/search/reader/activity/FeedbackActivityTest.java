/*
 * Runs the same checks against two versions of the feedback and about screens, one class from each
 * of two packages, through shared helpers. The feedback helper expects whitespace-only input to be
 * refused and one filled field to be sent. The about helper expects the title and a version
 * string, and a top-bar button that closes the screen. Results are read from the latest toast and
 * from isFinishing().
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quick.search.reader.AppDriver;
import quick.search.reader.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /** Blank (spaces only) is refused and the screen stays; one filled field is sent and closes it. */
    private static void blankThenFilled(Class<? extends Activity> type, int filledField) {
        Activity feedback = Robolectric.buildActivity(type).setup().get();
        ((EditText) feedback.findViewById(R.id.etContent)).setText("  ");
        AppDriver.click(feedback, "提交");
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(filledField)).setText("13800000000");
        AppDriver.click(feedback, "提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackRefusesBlankAndSendsFilled() {
        blankThenFilled(FeedbackActivity.class, R.id.etContent2);
    }

    @Test
    public void otherVersionFeedbackRefusesBlankAndSendsFilled() {
        blankThenFilled(tai.mengzhu.circle.activity.FeedbackActivity.class, R.id.etContent1);
    }

    /** Title, version text, and the top bar's back button closes the screen. */
    private static void about(Class<? extends Activity> type, int back, String version) {
        Activity about = Robolectric.buildActivity(type).setup().get();
        assertEquals("关于我们", AppDriver.title(about));
        assertEquals(version, ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutScreensShowTitleVersionAndGoBack() {
        // The two about screens differ in which top-bar button closes them and in the version text
        // they show.
        about(AboutActivity.class, R.id.topbar_left_btn, "V2.0");
        about(tai.mengzhu.circle.activity.AboutActivity.class, R.id.topbar_right_btn, "V1.3");
    }
}
