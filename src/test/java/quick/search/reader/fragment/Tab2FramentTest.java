/*
 * Checks the shelf tab: saved books are listed newest first, a tap opens the reader with the
 * book's title, path and id, a long press deletes after a dialog, and the tab's buttons start the
 * store, the more-books list, a fixed article and the add form. setUp saves two books before the
 * main activity starts, so the shelf shows them on its first load.
 */
package quick.search.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quick.search.reader.AppDriver;
import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.activity.AddsjActivity;
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.activity.ShuChengActivity;
import quick.search.reader.activity.TurnBookActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.entity.DataModel;
import quick.search.reader.entity.SjModel;

@RunWith(RobolectricTestRunner.class)
public class Tab2FramentTest {

    private MainActivity main;
    private View shelf;
    private RecyclerView list;
    private SjModel older;
    private SjModel newer;

    @Before
    public void setUp() {
        AppDriver.reset();
        AdConfig.adBlocked = true;
        // Saved in this order, so the book saved later must come first in the grid.
        older = book("旧书");
        newer = book("新书");
        main = AppDriver.main();
        shelf = AppDriver.tab(main, 1);
        list = shelf.findViewById(R.id.list);
    }

    @Test
    public void gridShowsNewestFirstAndTapOpensTheReader() {
        assertEquals("新书", books().get(0).name);
        assertEquals("旧书", books().get(1).name);
        AppDriver.item(list, 0).performClick();
        AppDriver.idle();
        Intent read = AppDriver.started(main, TurnBookActivity.class);
        assertEquals("新书", read.getStringExtra("title"));
        assertEquals(newer.path, read.getStringExtra("path"));
        // The id read from the intent is checked against the id that save assigned.
        assertEquals((long) newer.id, read.getLongExtra("id", 0));
    }

    @Test
    public void longPressDeletesFromDatabaseAndGrid() {
        View item = AppDriver.item(list, 1);
        long now = SystemClock.uptimeMillis();
        // Builds a long press by hand: a down event, then the main looper is advanced past the
        // long-press timeout plus 500 ms, then an up event carrying the same down time.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
        item.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.idle();
        // holding a book asks to delete it and does not also open it
        assertNull(shadowOf(main).getNextStartedActivity());
        AppDriver.click(AppDriver.dialog(), "删除");
        // The row is gone from the database as well as from the list.
        assertNull(LitePal.find(SjModel.class, older.id));
        assertEquals(1, books().size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenStoreMoreArticleAndAdd() {
        shelf.findViewById(R.id.zhidasc_btn).performClick();
        AppDriver.idle();
        assertEquals(3, AppDriver.started(main, ShuChengActivity.class).getIntExtra("type", 0));
        shelf.findViewById(R.id.ll).performClick();
        AppDriver.idle();
        assertEquals(4, AppDriver.started(main, ShuChengActivity.class).getIntExtra("type", 0));
        shelf.findViewById(R.id.next_btn1).performClick();
        Intent article = AppDriver.started(main, ArticleDetailActivity.class);
        // next_btn1 always opens the a7 text asset, whatever the shelf holds.
        assertEquals("xiaoshuo/a7.txt", ((DataModel) article.getSerializableExtra("model")).content);
        // after a store button, the add footer opens the form alone
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().findViewById(R.id.add_btn).performClick();
        AppDriver.idle();
        AppDriver.started(main, AddsjActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static SjModel book(String name) {
        SjModel model = new SjModel();
        model.name = name;
        // The path only has to travel to the reader as an extra; no file is needed there.
        model.path = "/sdcard/" + name + ".txt";
        model.save();
        return model;
    }

    private List<SjModel> books() {
        return AppDriver.rows(list);
    }
}
