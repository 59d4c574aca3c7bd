/*
 * Drives the add-book screen, reached from the footer button of the shelf grid. It collects a
 * name, a cover returned from an ACTION_GET_CONTENT pick and a book file returned by
 * CheckFileActivity, then saves an SjModel row. The first test plays the whole flow and reads the
 * shelf rows after the main screen resumes. The second checks that save complains about the name,
 * then the file, then the cover, in that order, and stores nothing.
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.entity.SjModel;

@RunWith(RobolectricTestRunner.class)
public class AddsjActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        // reset sets adBlocked back to false, so this line has to come after it.
        AdConfig.adBlocked = true;
        // Environment.isExternalStorageManager reads the first external dir
        ShadowEnvironment.addExternalDir("sd");
    }

    @Test
    public void addedBookAppearsOnTheShelf() throws IOException {
        // The file sits under the external storage root, and the first entry picked in
        // CheckFileActivity below is expected to be this file's path.
        File txt = AppDriver.write(new File(Environment.getExternalStorageDirectory(), "books/三体.txt"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView grid = AppDriver.tab(main.get(), 1).findViewById(R.id.list);
        ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getFooterLayout().findViewById(R.id.add_btn).performClick();
        AppDriver.idle();
        // follow fails the test if the footer click started no activity.
        AddsjActivity add = AppDriver.follow(main.get());

        ((EditText) add.findViewById(R.id.inputst)).setText("三体");
        add.findViewById(R.id.cover).performClick();
        AppDriver.idle();
        IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The cover result is returned by hand; the stored imagepath is the Uri's path,
        // /sdcard/c.png, without the file: scheme.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/c.png")));

        add.findViewById(R.id.bookFile).performClick();
        AppDriver.idle();
        IntentForResult file = shadowOf(add).getNextStartedActivityForResult();
        // The file picker runs for real with the Intent that the add screen asked for, and its
        // result code and Intent are passed back unchanged.
        CheckFileActivity check = Robolectric.buildActivity(CheckFileActivity.class, file.intent).setup().get();
        AppDriver.item(check.findViewById(R.id.listView), 0).performClick();
        AppDriver.idle();
        assertTrue(check.isFinishing());
        shadowOf(add).receiveResult(file.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());

        add.findViewById(R.id.save).performClick();
        assertTrue(add.isFinishing());
        main.pause().resume();
        List<SjModel> books = AppDriver.rows(grid);
        assertEquals("三体", books.get(0).name);
        assertEquals(txt.getPath(), books.get(0).path);
        assertEquals("/sdcard/c.png", books.get(0).imagepath);
    }

    @Test
    public void saveChecksNameThenFileThenCover() {
        AddsjActivity add = Robolectric.buildActivity(AddsjActivity.class).setup().get();
        add.findViewById(R.id.save).performClick();
        assertEquals("书籍名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.inputst)).setText("三体");
        add.findViewById(R.id.save).performClick();
        assertEquals("书籍不能为空", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.bookFile).performClick();
        AppDriver.idle();
        IntentForResult file = shadowOf(add).getNextStartedActivityForResult();
        // Only a "path" extra comes back and no cover is chosen, so the third check is the one
        // that fires.
        shadowOf(add).receiveResult(file.intent, Activity.RESULT_OK, new Intent().putExtra("path", "/sdcard/a.txt"));
        add.findViewById(R.id.save).performClick();
        assertEquals("书籍封面不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Three refused saves leave the table empty.
        assertTrue(LitePal.order("id").find(SjModel.class).isEmpty());
    }
}
