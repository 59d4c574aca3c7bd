package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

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

    @Test
    public void listsTxtFilesInNestedFoldersOnly() throws IOException {
        AppDriver.reset();
        AdConfig.adBlocked = true;
        File root = Environment.getExternalStorageDirectory();
        AddsjActivityTest.write(new File(root, "top.txt"));
        AddsjActivityTest.write(new File(root, "a/b/c/deep.txt"));
        AddsjActivityTest.write(new File(root, "a/cover.png"));
        AddsjActivityTest.write(new File(root, "a/b/notes.txt.bak"));
        new File(root, "a/folder.txt.d").mkdirs();

        RecyclerView list = Robolectric.buildActivity(CheckFileActivity.class).setup().get().findViewById(R.id.listView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppDriver.waitFor(() -> !adapter.getData().isEmpty());
        Set<String> found = new HashSet<>();
        for (Object row : adapter.getData()) {
            found.add(((DocumentModel) row).getPath());
        }
        assertEquals(new HashSet<>(Arrays.asList(root + "/top.txt", root + "/a/b/c/deep.txt")), found);
    }
}
