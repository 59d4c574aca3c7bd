/*
 * Hosts media-picking fragments in a themed FragmentActivity and checks that each button sends a
 * get-content request of its media type, asking for one item or several, and shows a summary of
 * what came back. show must run before pick, because pick reads the started requests from the host
 * that show stores.
 */
package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quick.search.reader.AppDriver;
import quick.search.reader.R;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    private Fragment show(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        host = controller.get();
        // Set before setup, so the activity is created with the app theme before the fragment's
        // views are built.
        host.setTheme(R.style.AppTheme);
        controller.setup();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Clicks the button; returns the picker request after checking its media type and whether it takes several. */
    private Intent pick(Fragment fragment, String button, String type, boolean multiple) {
        AppDriver.click(fragment.getView(), button);
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals(type, request.getType());
        // The default is the opposite of what is expected, so a missing extra fails the check
        // either way.
        assertEquals(multiple, request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, !multiple));
        return request;
    }

    @Test
    public void eachButtonPicksItsMediaAndShowsItsSummary() {
        Fragment fragment = show(new TestFragment());
        String[] buttons = {"选择一张图片", "选择多张图片", "选择视频", "选择音频"};
        String[] types = {"image/*", "image/*", "video/*", "audio/*"};
        // The single image shows the path of the first picked item; the other buttons count both
        // items of the returned clip data.
        String[] summaries = {"/sdcard/a.jpg", "选择了2张图片", "选择了2个视频", "选择了2个音频"};
        for (int i = 0; i < 4; i++) {
            Intent request = pick(fragment, buttons[i], types[i], i > 0);
            // Two items go back, a file uri and a content uri, so each button has two picks to
            // count.
            ClipData picked = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.jpg"));
            picked.addItem(new ClipData.Item(Uri.parse("content://media/external/2")));
            Intent data = new Intent();
            data.setClipData(picked);
            shadowOf(host).receiveResult(request, Activity.RESULT_OK, data);
            AppDriver.idle();
            assertEquals(summaries[i], AppDriver.tip());
        }
    }

    @Test
    public void tab4PickButtonAsksForOneImage() {
        // Tab4Fragment's pick button must ask for a single image.
        pick(show(new Tab4Fragment()), "选择", "image/*", false);
    }
}
