/*
 * Checks the categories tab (tab 2): a category tile opens its list after the interstitial, a row
 * in that list opens its markup page, a classic item opens its quiz, and the store opened with
 * type 3 or 4 shows all novels or rows 70 to 149.
 */
package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.activity.DatiActivity;
import quick.search.reader.activity.ShuChengActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class Tab3FramentTest {

    private MainActivity main;
    private View tab3;

    @Before
    public void setUp() {
        AppDriver.reset();
        AdConfig.adBlocked = true;
        main = AppDriver.main();
        tab3 = AppDriver.tab(main, 2);
    }

    @Test
    public void categoryTileOpensItsListAfterTheInterstitialAndARowOpensItsHtml() {
        // Unblocks ads for this test only, so the tile tap opens an interstitial first.
        AdConfig.adBlocked = false;
        AppDriver.item(tab3.findViewById(R.id.list), 3).performClick();
        AppDriver.idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppDriver.click(main, "关闭");
        ShuChengActivity list = AppDriver.follow(main);

        List<DataModel> expected = DatabaseHelper.queryByType("武侠");
        assertEquals("武侠", AppDriver.title(list));
        // Compared as ordered title lists, so the list must match the type query row for row.
        assertEquals(titles(expected), titles(rows(list)));

        AppDriver.item(list.findViewById(R.id.list), 1).performClick();
        Intent article = AppDriver.started(list, ArticleDetailActivity.class);
        // Rows in a category list open with type 2, the markup page.
        assertEquals(2, article.getIntExtra("type", 0));
        assertEquals(expected.get(1).content, ((DataModel) article.getSerializableExtra("model")).content);
    }

    @Test
    public void classicOpensItsQuiz() {
        // The click goes to the item's small_pic view, and the clicks extra carries the position,
        // 4.
        AppDriver.item(tab3.findViewById(R.id.list1), 4).findViewById(R.id.small_pic).performClick();
        AppDriver.idle();
        assertEquals(4, AppDriver.started(main, DatiActivity.class).getIntExtra("clicks", -1));
    }

    @Test
    public void storeListsShowAllNovelsOrRowsSeventyOnward() {
        List<DataModel> novels = DatabaseHelper.queryNovels();
        ShuChengActivity store = Robolectric.buildActivity(ShuChengActivity.class, new Intent().putExtra("type", 3)).setup().get();
        assertEquals("书城", AppDriver.title(store));
        assertEquals(titles(novels), titles(rows(store)));
        ShuChengActivity more = Robolectric.buildActivity(ShuChengActivity.class, new Intent().putExtra("type", 4)).setup().get();
        assertEquals("更多", AppDriver.title(more));
        // Type 4 shows rows 70 to 149 of the same novel list that type 3 shows in full.
        assertEquals(titles(novels.subList(70, 150)), titles(rows(more)));
    }

    private static List<DataModel> rows(Activity activity) {
        return AppDriver.rows(activity.findViewById(R.id.list));
    }

    private static List<String> titles(List<DataModel> rows) {
        List<String> titles = new ArrayList<>();
        for (DataModel row : rows) {
            titles.add(row.title);
        }
        return titles;
    }
}
