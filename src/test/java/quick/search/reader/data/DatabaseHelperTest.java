/*
 * Reads the bundled database through both query paths: the full novel list, with at least 150
 * rows, and the rows filtered by a type name, including a name that matches nothing.
 */
package quick.search.reader.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void readsBothTablesOfTheBundledDatabase() {
        List<DataModel> novels = DatabaseHelper.queryNovels();
        assertTrue(novels.size() >= 150); // 更多 shows rows 70-149
        DataModel novel = novels.get(0);
        // Novel content holds markup, so it starts with a tag.
        assertTrue(novel.title != null && novel.title2 != null && novel.image != null && novel.content.startsWith("<"));

        List<DataModel> rows = DatabaseHelper.queryByType("盗墓"); // second call: opens the copy
        assertTrue(rows.size() > 0);
        for (DataModel row : rows) {
            assertTrue(row.title != null && row.image != null && row.content.contains("“盗墓”"));
        }
        // An unknown type gives an empty list, not null.
        assertEquals(0, DatabaseHelper.queryByType("no such type").size());
    }
}
