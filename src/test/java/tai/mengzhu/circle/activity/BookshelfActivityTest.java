/*
 * Tests two bookshelf flows. The first adds a book in AddsjActivity, with its cover and file
 * chosen through activity results. The book must then appear on the shelf and, when tapped, open
 * TurnBookActivity with its path and id. The second covers CheckFileActivity: with all-files
 * access denied it shows a grant view. After access is granted and the settings result returns, it
 * lists a txt file found under external storage.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.activity.TurnBookActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.data.PermissionHelperTest;
import quick.search.reader.entity.SjModel;
import tai.mengzhu.circle.entity.DocumentModel;

@RunWith(RobolectricTestRunner.class)
public class BookshelfActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        AdConfig.adBlocked = true;
    }

    @Test
    public void addedBookShowsOnTheShelfAndOpensTheReader() {
        // Access is allowed before the shelf is built, so the add flow is not stopped by the
        // permission check.
        PermissionHelperTest.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        BookshelfActivity shelf = Robolectric.buildActivity(BookshelfActivity.class).setup().get();
        AppDriver.click(shelf, "添加");
        AddsjActivity add = AppDriver.follow(shelf);
        ((EditText) add.findViewById(R.id.inputst)).setText("三体");
        add.findViewById(R.id.img).performClick();
        AppDriver.idle();
        IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands back a file URI as the chosen cover; its string form must end up as the saved
        // book's imagepath.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/c.png")));
        add.findViewById(R.id.tvFile).performClick();
        AppDriver.idle();
        IntentForResult file = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CheckFileActivity.class.getName(), file.intent.getComponent().getClassName());
        // CheckFileActivity's result carries the chosen book path in the "path" extra.
        shadowOf(add).receiveResult(file.intent, Activity.RESULT_OK, new Intent().putExtra("path", "/sdcard/三体.txt"));
        add.findViewById(R.id.save).performClick();
        // Saving must close AddsjActivity.
        assertTrue(add.isFinishing());

        // the shelf reloads on the RefreshEvent
        RecyclerView list = shelf.findViewById(R.id.list);
        // The new book is the shelf's first row.
        SjModel book = AppDriver.<SjModel>rows(list).get(0);
        assertEquals("/sdcard/c.png", book.imagepath);
        View item = AppDriver.item(list, 0);
        assertEquals("三体", ((TextView) item.findViewById(R.id.title)).getText().toString());
        item.performClick();
        Intent read = AppDriver.started(shelf, TurnBookActivity.class);
        assertEquals("/sdcard/三体.txt", read.getStringExtra("path"));
        // The cast makes both sides long, matching the long extra; 0 is returned if the "id" extra
        // is missing.
        assertEquals((long) book.id, read.getLongExtra("id", 0));
    }

    @Test
    public void checkFileShowsGrantButtonUntilAccessIsGiven() throws IOException {
        // Denied access must leave the empty view visible with its grant button.
        PermissionHelperTest.allFilesAccess(AppOpsManager.MODE_ERRORED);
        // The file sits two folders deep, yet the list must show only its file name as the title.
        AppDriver.write(new File(Environment.getExternalStorageDirectory(), "a/b/book.txt"));
        CheckFileActivity check = Robolectric.buildActivity(CheckFileActivity.class).setup().get();
        View empty = check.findViewById(R.id.empty_picker_media);
        assertEquals(View.VISIBLE, empty.getVisibility());

        AppDriver.click(empty, "去授权");
        // Confirming with "是" starts the settings screen for a result, which is taken next.
        AppDriver.click(AppDriver.dialog(), "是");
        IntentForResult settings = shadowOf(check).getNextStartedActivityForResult();
        // Access is granted before the result is delivered, so the activity's re-check on return
        // finds it allowed.
        PermissionHelperTest.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(check).receiveResult(settings.intent, Activity.RESULT_OK, null);
        RecyclerView list = check.findViewById(R.id.list);
        // The file list fills later, so the test waits for rows before checking the empty view and
        // the title.
        AppDriver.waitFor(() -> !AppDriver.rows(list).isEmpty());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("book.txt", AppDriver.<DocumentModel>rows(list).get(0).getTitle());
    }
}
