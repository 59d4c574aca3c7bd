package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.AddsjActivity;
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.activity.ShuChengActivity;
import quick.search.reader.activity.TurnBookActivity;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.entity.DataModel;
import quick.search.reader.entity.SjModel;

@RunWith(RobolectricTestRunner.class)
public class Tab2FramentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View shelf;
    private SjModel older;
    private SjModel newer;

    @Before
    public void setUp() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdConfig.adBlocked = true;
        AdActivity.currentAdActivityName = null;
        older = book("旧书");
        newer = book("新书");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab2Frament) {
                shelf = f.getView();
            }
        }
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void gridShowsNewestFirstAndTapOpensTheReader() {
        assertEquals(names(newer, older), names(shelfBooks()));
        item(0).performClick();
        AppDriver.idle();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(TurnBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("新书", read.getStringExtra("title"));
        assertEquals(newer.path, read.getStringExtra("path"));
        assertEquals((long) newer.id, read.getLongExtra("id", 0));
    }

    @Test
    public void longPressDeletesFromDatabaseAndGrid() {
        item(1).performLongClick();
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertNull(LitePal.find(SjModel.class, older.id));
        assertEquals(names(newer), names(shelfBooks()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenStoreMoreArticleAndAdd() {
        shelf.findViewById(R.id.zhidasc_btn).performClick();
        AppDriver.idle();
        assertStore(3);
        shelf.findViewById(R.id.ll).performClick();
        AppDriver.idle();
        assertStore(4);
        shelf.findViewById(R.id.next_btn1).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("xiaoshuo/a7.txt", ((DataModel) article.getSerializableExtra("model")).content);
        // after a store button, the add footer opens the form alone
        ((BaseQuickAdapter<?, ?>) list().getAdapter()).getFooterLayout().findViewById(R.id.add_btn).performClick();
        AppDriver.idle();
        assertEquals(AddsjActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private void assertStore(int type) {
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(ShuChengActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(type, store.getIntExtra("type", 0));
    }

    private static SjModel book(String name) {
        SjModel model = new SjModel();
        model.name = name;
        model.path = "/sdcard/" + name + ".txt";
        model.imagepath = "/sdcard/" + name + ".png";
        model.save();
        return model;
    }

    private RecyclerView list() {
        return shelf.findViewById(R.id.list);
    }

    private View item(int position) {
        AppDriver.waitFor(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private List<SjModel> shelfBooks() {
        return ((BaseQuickAdapter<SjModel, ?>) list().getAdapter()).getData();
    }

    private static List<String> names(SjModel... books) {
        List<String> names = new ArrayList<>();
        for (SjModel b : books) {
            names.add(b.name);
        }
        return names;
    }

    private static List<String> names(List<SjModel> books) {
        return names(books.toArray(new SjModel[0]));
    }
}
