/*
 * Checks three grid decorations by asking the layout manager for each child's offsets after
 * layout. grid builds a RecyclerView with a GridLayoutManager inside a bare activity, offsets
 * reads one adapter position, and Sections turns a list of booleans into header and ordinary rows.
 * One test runs the store screen's own grid, the others feed known layouts so each offset can be
 * traced by hand.
 */
package quick.search.reader.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.activity.ShuChengActivity;

@RunWith(RobolectricTestRunner.class)
public class GridDecorationsTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void threeColumnsGetEqualInnerGapsNoOuterEdgesAndTopSpaceBelowTheFirstRow() {
        // the store grid: three columns, 10 px between columns, 18 px between rows (mdpi)
        ShuChengActivity store = Robolectric.buildActivity(ShuChengActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        RecyclerView grid = store.findViewById(R.id.list);
        // The store fills its list after setup, so this waits until two full rows of three cells
        // are laid out.
        AppDriver.waitFor(() -> grid.getChildCount() >= 6);

        // left/top/right of cells 0-5: inner gaps 7 + 3 and 4 + 6 are both 10
        int[][] expected = {{0, 0, 7}, {3, 0, 4}, {6, 0, 0}, {0, 18, 7}, {3, 18, 4}, {6, 18, 0}};
        for (int i = 0; i < 6; i++) {
            Rect offsets = new Rect();
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(i), offsets);
            assertEquals("cell " + i, new Rect(expected[i][0], expected[i][1], expected[i][2], 0), offsets);
        }
    }

    @Test
    public void sectionGapsAddUpInEveryColumnAndFollowTheData() {
        // mdpi: horizontal gap 8, vertical 4, side margin 10, section gap 6, so the average is
        // (2 * 10 + 3 * 8) / 4 = 11 and each gap between neighbours is 8
        Sections adapter = new Sections(true, false, false, false, false, false, true, false, false, false);
        adapter.addHeaderView(new TextView(RuntimeEnvironment.getApplication()));
        RecyclerView grid = grid(4, new GridSectionAverageGapItemDecoration(8, 4, 10, 6), adapter);

        // adapter positions are data indices + 1 behind the header layout
        assertEquals(new Rect(), offsets(grid, 0));
        // Position 0 is the header layout and position 1 is data 0, a section header, so neither
        // gets any offset.
        assertEquals(new Rect(), offsets(grid, 1));
        // Per column the sides sum to 11 and each inner gap to 8: column 0 takes left 10, right
        // 11-10=1; column 1 left 8-1=7, right 4; column 2 left 4, right 7; column 3 left 1, right
        // 10.
        assertEquals(new Rect(10, 6, 1, 0), offsets(grid, 2));
        assertEquals(new Rect(7, 6, 4, 0), offsets(grid, 3));
        assertEquals(new Rect(4, 6, 7, 0), offsets(grid, 4));
        assertEquals(new Rect(1, 6, 10, 0), offsets(grid, 5));
        // Data 5 wraps into a second row of the first section, so its top is the vertical gap 4,
        // and as the section's last row it gets the section gap 6 below.
        assertEquals(new Rect(10, 4, 1, 6), offsets(grid, 6));
        // Data 7 opens the second section, so it gets the section gap on top and, being its only
        // row so far, 6 below as well.
        assertEquals(new Rect(10, 6, 1, 6), offsets(grid, 8));

        // rows added to the second section make a second row there
        adapter.addData(Arrays.asList(new Row(false), new Row(false)));
        AppDriver.idle();
        // The second section now holds data 7 to 11, so data 11 (position 12) starts a second row
        // there: top 4 and bottom 6, as data 5 had.
        assertEquals(new Rect(10, 4, 1, 6), offsets(grid, 12));
    }

    @Test
    public void dividerOpensSpaceAfterTheFirstItem() {
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(3, 2);
        RecyclerView grid = grid(2, new GridItemDecoration(divider, LinearLayoutManager.VERTICAL),
                new Sections(false, false, false));
        assertEquals(new Rect(), offsets(grid, 0));
        // The second item's top gets the divider's height 2; the first item gets nothing.
        assertEquals(new Rect(0, 2, 0, 0), offsets(grid, 1));
    }

    @Test
    public void spacingWithEdgesSkipsHeadersAndTopsOnlyTheFirstRow() {
        Sections adapter = new Sections(true, false, false, false, false);
        // Spacing 30 over three columns gives each cell 20 px of side space split by column:
        // 30/10, 20/20, 10/30; columns are counted from position 1, after the header.
        RecyclerView grid = grid(3, new GridSpacingItemDecoration(3, 30, 12, true, 1), adapter);
        assertEquals(new Rect(), offsets(grid, 0));
        assertEquals(new Rect(30, 12, 10, 30), offsets(grid, 1));
        assertEquals(new Rect(20, 12, 20, 30), offsets(grid, 2));
        // Position 4 is column 0 of the second row, so the top of 12 is not repeated there.
        assertEquals(new Rect(30, 0, 10, 30), offsets(grid, 4));
    }

    /** A grid of this many columns, laid out in an activity, tall enough for every row. */
    private static RecyclerView grid(int spanCount, RecyclerView.ItemDecoration decoration, Sections adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, spanCount));
        grid.addItemDecoration(decoration);
        grid.setAdapter(adapter);
        // A height of 3000 px lets every row be laid out, so each position has a child view to
        // measure.
        activity.setContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        AppDriver.idle();
        return grid;
    }

    private static Rect offsets(RecyclerView grid, int position) {
        Rect offsets = new Rect();
        grid.getLayoutManager().calculateItemDecorationsForChild(AppDriver.item(grid, position), offsets);
        return offsets;
    }

    private static final class Row implements SectionEntity {
        private final boolean header;

        Row(boolean header) {
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return header;
        }
    }

    /** Rows given as header or not, each shown as an empty text line. */
    private static final class Sections extends BaseSectionQuickAdapter<Row, BaseViewHolder> {
        Sections(boolean... headers) {
            // Header and ordinary rows use the same platform layout; the rows are set after the
            // super call through setList.
            super(android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_1, new ArrayList<>());
            List<Row> rows = new ArrayList<>();
            for (boolean header : headers) {
                rows.add(new Row(header));
            }
            setList(rows);
        }

        @Override
        protected void convertHeader(BaseViewHolder holder, Row row) {
        }

        @Override
        protected void convert(BaseViewHolder holder, Row row) {
        }
    }
}
