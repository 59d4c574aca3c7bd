/*
 * Checks the home tab's two strips, their reshuffle buttons, the featured-book refresh and the
 * pages that rows open. Each test resets app state, blocks ads and starts the main activity, so
 * taps go straight on unless a test unblocks ads. The expected rows come from the same novel query
 * the home tab draws from, and strips are compared by their content strings.
 */
package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {

    private MainActivity main;
    private View home;
    /**
     * Loaded once per test instance, before setUp, from the bundled database.
     */
    private final List<DataModel> novels = DatabaseHelper.queryNovels();

    @Before
    public void setUp() {
        AppDriver.reset();
        AdConfig.adBlocked = true;
        main = AppDriver.main();
        home = AppDriver.tab(main, 0);
    }

    @Test
    public void stripsShowRowsZeroToNineAndTenToNineteen() {
        assertEquals(contents(novels.subList(0, 10)), contents(strip(R.id.list1)));
        assertEquals(contents(novels.subList(10, 20)), contents(strip(R.id.list2)));
    }

    @Test
    public void reshufflesDrawTenRowsFromTheirRanges() {
        // Idles between the two clicks so the first reshuffle is done before the second strip is
        // redrawn.
        home.findViewById(R.id.tv_type).performClick();
        AppDriver.idle();
        home.findViewById(R.id.tv_type2).performClick();
        assertEquals(10, strip(R.id.list1).size());
        // The reshuffled first strip must draw only from rows 20 to 69 and the second only from
        // rows 70 to 119, ten rows each.
        assertTrue(contents(novels.subList(20, 70)).containsAll(contents(strip(R.id.list1))));
        assertEquals(10, strip(R.id.list2).size());
        assertTrue(contents(novels.subList(70, 120)).containsAll(contents(strip(R.id.list2))));
    }

    @Test
    public void refreshedFeaturedBookOpensItsAssetAfterTheInterstitial() {
        TextView title = home.findViewById(R.id.title);
        String first = title.getText().toString();
        // A refresh can draw the same book again, so it clicks until the title changes, stopping
        // after 50 tries.
        for (int i = 0; i < 50 && first.contentEquals(title.getText()); i++) {
            home.findViewById(R.id.shuaxin_btn).performClick();
        }
        assertNotEquals(first, title.getText().toString());

        // the next interstitial shows, as the config server would let it
        AdConfig.adBlocked = false;
        home.findViewById(R.id.home_tab_bg1).performClick();
        AppDriver.idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppDriver.click(main, "关闭");

        DataModel opened = opened(1);
        assertEquals(title.getText().toString(), opened.title);
        // The featured book opens a text asset path rather than the row's markup.
        assertTrue(opened.content.matches("xiaoshuo/a[1-6]\\.txt"));
    }

    @Test
    public void rowTapsOpenTheRowsHtml() {
        // Item 1 of the first strip is novel 1, and item 3 of the second strip is novel 13, since
        // that strip starts at row 10.
        AppDriver.item(home.findViewById(R.id.list1), 1).performClick();
        AppDriver.idle();
        assertEquals(novels.get(1).content, opened(2).content);
        AppDriver.item(home.findViewById(R.id.list2), 3).performClick();
        AppDriver.idle();
        assertEquals(novels.get(13).content, opened(2).content);
    }

    private DataModel opened(int type) {
        Intent article = AppDriver.started(main, ArticleDetailActivity.class);
        // The type extra tells the two openings apart: 1 for the featured asset, 2 for a row's
        // markup.
        assertEquals(type, article.getIntExtra("type", 0));
        return (DataModel) article.getSerializableExtra("model");
    }

    private List<DataModel> strip(int id) {
        return AppDriver.rows(home.findViewById(id));
    }

    /**
     * A set ignores order, so the check holds for strips shown in any order.
     */
    private static Set<String> contents(List<DataModel> rows) {
        Set<String> set = new HashSet<>();
        for (DataModel row : rows) {
            set.add(row.content);
        }
        return set;
    }
}
