/*
 * Spaces a grid by adapter position and spanCount: each item gets a share of the horizontal
 * spacing on its left and right, and every row after the first gets verticalSpacing on top.
 */
package quick.search.reader.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int verticalSpacing;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        edge(outRect, position, column);
    }

    private void edge(Rect outRect, int position, int column) {
        // Column c gets c*spacing/spanCount on its left and the rest of its share on its right, so
        // neighbours add up to spacing; with 3 spans and spacing 30 the columns get (0,20),
        // (10,10) and (20,0).
        outRect.left = column * spacing / spanCount; // column * (spacing / spanCount)
        outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * (spacing / spanCount)

        if (position >= spanCount) { // below the first row
            outRect.top = verticalSpacing;
        }
    }
}
