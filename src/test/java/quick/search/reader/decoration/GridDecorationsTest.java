package quick.search.reader.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.activity.ShuChengActivity;

@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {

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
        AppDriver.waitFor(() -> grid.getChildCount() >= 6);

        // left/top/right of cells 0-5: inner gaps 7 + 3 and 4 + 6 are both 10
        int[][] expected = {{0, 0, 7}, {3, 0, 4}, {6, 0, 0}, {0, 18, 7}, {3, 18, 4}, {6, 18, 0}};
        for (int i = 0; i < 6; i++) {
            Rect offsets = new Rect();
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(i), offsets);
            assertEquals("cell " + i, new Rect(expected[i][0], expected[i][1], expected[i][2], 0), offsets);
        }
    }
}
