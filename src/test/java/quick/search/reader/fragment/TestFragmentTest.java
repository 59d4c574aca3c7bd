package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        AdConfig.adBlocked = true;
    }

    private Fragment show(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        host = controller.get();
        host.setTheme(R.style.AppTheme);
        controller.setup();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Clicks the button and returns the picker request it sent, checking its media type and count. */
    private ShadowActivity.IntentForResult pick(Fragment fragment, String button, String type, boolean multiple) {
        AppDriver.click(fragment.getView(), button);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(type, request.intent.getType());
        assertEquals(multiple, request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, !multiple));
        return request;
    }

    private static String tip() {
        for (TextView view : AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if (view.getText().length() > 0) {
                return view.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void eachButtonPicksItsMediaAndShowsItsSummary() {
        Fragment fragment = show(new TestFragment());
        String[] buttons = {"选择一张图片", "选择多张图片", "选择视频", "选择音频"};
        String[] types = {"image/*", "image/*", "video/*", "audio/*"};
        String[] summaries = {"/sdcard/DCIM/a.jpg", "选择了2张图片", "选择了2个视频", "选择了2个音频"};
        Uri first = Uri.fromFile(new File("/sdcard/DCIM/a.jpg"));
        for (int i = 0; i < 4; i++) {
            ShadowActivity.IntentForResult request = pick(fragment, buttons[i], types[i], i > 0);
            Intent data = new Intent();
            if (i == 0) {
                data.setData(first);
            } else {
                ClipData clip = ClipData.newRawUri("", first);
                clip.addItem(new ClipData.Item(Uri.parse("content://media/external/2")));
                data.setClipData(clip);
            }
            shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, data);
            AppDriver.idle();
            assertEquals(summaries[i], tip());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void tab4PickButtonAsksForOneImage() {
        Fragment fragment = show(new Tab4Fragment());
        pick(fragment, "选择", "image/*", false);
    }
}
