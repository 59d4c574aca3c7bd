package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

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
import quick.search.reader.activity.DatiActivity;
import quick.search.reader.activity.ShuChengActivity;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class Tab3FramentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View tab3;

    @Before
    public void setUp() {
        controller = HomeFramentTest.startMain();
        main = controller.get();
        AppDriver.find(main.getWindow().getDecorView(), QMUIViewPager.class).get(0).setCurrentItem(2);
        AppDriver.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Tab3Frament) {
                tab3 = fragment.getView();
            }
        }
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void categoryTileOpensItsListAfterTheInterstitialAndARowOpensItsHtml() {
        HomeFramentTest.allowInterstitial();
        cell(tab3, R.id.list, 3).performClick();
        AppDriver.idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppDriver.click(main, "关闭");
        ShuChengActivity list = AppDriver.follow(main);

        List<DataModel> expected = DatabaseHelper.queryByType("武侠");
        assertEquals("武侠", title(list));
        assertEquals(titles(expected), titles(rows(list)));

        cell(list.getWindow().getDecorView(), R.id.list, 1).performClick();
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2, article.getIntExtra("type", 0));
        assertEquals(expected.get(1).content, ((DataModel) article.getSerializableExtra("model")).content);
    }

    @Test
    public void classicOpensItsQuiz() {
        cell(tab3, R.id.list1, 4).findViewById(R.id.small_pic).performClick();
        AppDriver.idle();
        Intent quiz = shadowOf(main).getNextStartedActivity();
        assertEquals(DatiActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(4, quiz.getIntExtra("clicks", -1));
    }

    @Test
    public void storeListsShowAllNovelsOrRowsSeventyOnward() {
        List<DataModel> novels = DatabaseHelper.queryNovels();
        ShuChengActivity store = Robolectric.buildActivity(ShuChengActivity.class, new Intent().putExtra("type", 3)).setup().get();
        assertEquals("书城", title(store));
        assertEquals(titles(novels), titles(rows(store)));
        ShuChengActivity more = Robolectric.buildActivity(ShuChengActivity.class, new Intent().putExtra("type", 4)).setup().get();
        assertEquals("更多", title(more));
        assertEquals(titles(novels.subList(70, 150)), titles(rows(more)));
    }

    private static View cell(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topBar)).getTopBar().getTitle().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<DataModel> rows(Activity activity) {
        return ((BaseQuickAdapter<DataModel, ?>) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter()).getData();
    }

    private static List<String> titles(List<DataModel> rows) {
        List<String> titles = new ArrayList<>();
        for (DataModel row : rows) {
            titles.add(row.title);
        }
        return titles;
    }
}
