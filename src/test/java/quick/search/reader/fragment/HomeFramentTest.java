package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View home;
    private final List<DataModel> novels = DatabaseHelper.queryNovels();

    /** MainActivity, ads blocked. */
    static ActivityController<MainActivity> startMain() {
        AppDriver.reset();
        AdConfig.adBlocked = true;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Lets the next interstitial show (the full-screen slot), as the config server would. */
    static void allowInterstitial() {
        AdConfig.adBlocked = false;
        AdConfig.adMode = 1;
        AdConfig.setExpressSlotId("interstitial");
    }

    @Before
    public void setUp() {
        controller = startMain();
        main = controller.get();
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void stripsShowRowsZeroToNineAndTenToNineteen() {
        assertEquals(contents(novels.subList(0, 10)), contents(strip(R.id.list1)));
        assertEquals(contents(novels.subList(10, 20)), contents(strip(R.id.list2)));
    }

    @Test
    public void reshufflesDrawTenRowsFromTheirRanges() {
        home.findViewById(R.id.tv_type).performClick();
        AppDriver.idle();
        home.findViewById(R.id.tv_type2).performClick();
        assertEquals(10, strip(R.id.list1).size());
        assertTrue(contents(novels.subList(20, 70)).containsAll(contents(strip(R.id.list1))));
        assertEquals(10, strip(R.id.list2).size());
        assertTrue(contents(novels.subList(70, 120)).containsAll(contents(strip(R.id.list2))));
    }

    @Test
    public void refreshedFeaturedBookOpensItsAssetAfterTheInterstitial() {
        TextView title = home.findViewById(R.id.title);
        String first = title.getText().toString();
        for (int i = 0; i < 50 && first.contentEquals(title.getText()); i++) {
            home.findViewById(R.id.shuaxin_btn).performClick();
        }
        assertNotEquals(first, title.getText().toString());

        allowInterstitial();
        home.findViewById(R.id.home_tab_bg1).performClick();
        AppDriver.idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppDriver.click(main, "关闭");

        DataModel opened = opened(1);
        assertEquals(title.getText().toString(), opened.title);
        assertTrue(opened.content.matches("xiaoshuo/a[1-6]\\.txt"));
    }

    @Test
    public void rowTapOpensTheRowsHtml() {
        RecyclerView list2 = home.findViewById(R.id.list2);
        AppDriver.waitFor(() -> list2.findViewHolderForAdapterPosition(3) != null);
        list2.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppDriver.idle();
        assertEquals(novels.get(13).content, opened(2).content);
    }

    private DataModel opened(int type) {
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(type, article.getIntExtra("type", 0));
        return (DataModel) article.getSerializableExtra("model");
    }

    @SuppressWarnings("unchecked")
    private List<DataModel> strip(int id) {
        return ((BaseQuickAdapter<DataModel, ?>) ((RecyclerView) home.findViewById(id)).getAdapter()).getData();
    }

    private static Set<String> contents(List<DataModel> rows) {
        Set<String> set = new HashSet<>();
        for (DataModel row : rows) {
            set.add(row.content);
        }
        return set;
    }
}
