package quick.search.reader.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void novelsComeFromTheBundledDatabaseWithColumnsMapped() {
        List<DataModel> novels = DatabaseHelper.queryNovels();
        // the screens slice rows up to 150 (更多 takes 70-149)
        assertTrue(novels.size() >= 150);
        for (DataModel novel : novels) {
            assertNotNull(novel.title);
            assertNotNull(novel.title2);
            assertNotNull(novel.image);
            assertTrue(novel.content.startsWith("<"));
        }
        // the second call opens the copy made by the first
        assertEquals(novels.size(), DatabaseHelper.queryNovels().size());
    }

    @Test
    public void queryByTypeGivesTheRowsOfThatCategoryOnly() {
        String[] categories = {"玄幻", "修仙", "历史", "武侠", "洪荒", "游戏", "盗墓", "科幻", "耽美", "青春"};
        for (String category : categories) {
            List<DataModel> rows = DatabaseHelper.queryByType(category);
            assertTrue(category, rows.size() > 0);
            for (DataModel row : rows) {
                assertNotNull(row.title);
                assertNotNull(row.image);
                assertTrue(row.content, row.content.contains("“" + category + "”"));
            }
        }
        assertTrue(DatabaseHelper.queryByType("no such type").isEmpty());
    }
}
