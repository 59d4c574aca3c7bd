package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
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
import quick.search.reader.ad.AdActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View home;
    private List<DataModel> novels;
    private String expressSlotId;

    @Before
    public void setUp() throws Exception {
        // close events go to every registered page: drop the ones other tests left behind
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdConfig.adBlocked = true;
        AdConfig.adMode = 1;
        AdActivity.currentAdActivityName = null;
        AdActivity.interstitialAllowed = true;
        expressSlotId = AdConfig.getExpressSlotId();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        novels = DatabaseHelper.queryNovels();
    }

    @After
    public void tearDown() {
        controller.destroy();
        AdConfig.setExpressSlotId(expressSlotId);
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
        AppDriver.idle();
        assertEquals(10, strip(R.id.list1).size());
        assertTrue(contents(novels.subList(20, 70)).containsAll(contents(strip(R.id.list1))));
        assertEquals(10, strip(R.id.list2).size());
        assertTrue(contents(novels.subList(70, 120)).containsAll(contents(strip(R.id.list2))));
    }

    @Test
    public void featuredBookRefreshesAndOpensItsAssetAfterTheInterstitial() {
        TextView title = home.findViewById(R.id.title);
        String first = title.getText().toString();
        for (int i = 0; i < 50 && first.contentEquals(title.getText()); i++) {
            home.findViewById(R.id.shuaxin_btn).performClick();
        }
        DataModel shown = null;
        for (DataModel book : DataModel.getData()) {
            if (book.title.contentEquals(title.getText())) {
                shown = book;
            }
        }
        assertTrue(shown != null && !shown.title.equals(first));

        AdConfig.adBlocked = false;
        AdConfig.setExpressSlotId("interstitial");
        home.findViewById(R.id.home_tab_bg1).performClick();
        AppDriver.idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppDriver.click(main, "关闭");

        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, article.getIntExtra("type", 0));
        assertEquals(shown.content, ((DataModel) article.getSerializableExtra("model")).content);
    }

    @Test
    public void rowTapOpensTheRowsHtml() {
        RecyclerView list2 = home.findViewById(R.id.list2);
        AppDriver.waitFor(() -> list2.findViewHolderForAdapterPosition(3) != null);
        list2.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppDriver.idle();

        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2, article.getIntExtra("type", 0));
        assertEquals(novels.get(13).content, ((DataModel) article.getSerializableExtra("model")).content);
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
