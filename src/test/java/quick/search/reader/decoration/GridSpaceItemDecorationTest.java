package quick.search.reader.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {

    @Test
    public void threeColumnsGetEqualInnerGapsNoOuterEdgesAndTopSpaceBelowTheFirstRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.addItemDecoration(new GridSpaceItemDecoration(3, 18, 30));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 600);

        // spacing 30 over three columns: 0/20, 10/10, 20/0, so every inner gap is 30
        int[][] expected = {{0, 0, 20}, {10, 0, 10}, {20, 0, 0}, {0, 18, 20}, {10, 18, 10}, {20, 18, 0}};
        for (int i = 0; i < 6; i++) {
            Rect offsets = new Rect();
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(i), offsets);
            assertEquals("left " + i, expected[i][0], offsets.left);
            assertEquals("top " + i, expected[i][1], offsets.top);
            assertEquals("right " + i, expected[i][2], offsets.right);
            assertEquals("bottom " + i, 0, offsets.bottom);
        }
    }
}
