/*
 * Checks that the file-scanning screen lists plain .txt files found anywhere under external
 * storage, however deeply nested, and leaves out names that only contain .txt. The test writes a
 * small tree through AppDriver, starts the activity and waits until the list has rows before
 * reading it. It then compares the row paths as a set, so the order of the rows does not matter.
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.entity.DocumentModel;

@RunWith(RobolectricTestRunner.class)
public class CheckFileActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        AdConfig.adBlocked = true;
    }

    @Test
    public void listsTxtFilesInNestedFoldersOnly() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        AppDriver.write(new File(root, "top.txt"));
        AppDriver.write(new File(root, "a/b/c/deep.txt"));
        AppDriver.write(new File(root, "a/cover.png"));
        AppDriver.write(new File(root, "a/b/notes.txt.bak"));
        // A directory whose name contains .txt and a file ending in .txt.bak must both stay out:
        // the expected set holds exactly top.txt and deep.txt.
        new File(root, "a/folder.txt.d").mkdirs();

        RecyclerView list = Robolectric.buildActivity(CheckFileActivity.class).setup().get().findViewById(R.id.listView);
        AppDriver.waitFor(() -> !AppDriver.rows(list).isEmpty());
        Set<String> found = new HashSet<>();
        for (DocumentModel row : AppDriver.<DocumentModel>rows(list)) {
            found.add(row.getPath());
        }
        assertEquals(new HashSet<>(Arrays.asList(root + "/top.txt", root + "/a/b/c/deep.txt")), found);
    }
}
