/*
 * Spaces grid items by adapter position after skipping the first headerCount items, which get no
 * offsets. With includeEdge the outer sides also get spacing, the first row gets verticalSpacing
 * on top and every item gets spacing below; without it only the gaps between items are set, and
 * the rows after the first get verticalSpacing on top.
 */
package quick.search.reader.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int verticalSpacing;
    private boolean includeEdge;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, int verticalSpacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount; // item position

        // Negative positions are the header items or views that have no adapter position
        // (NO_POSITION, -1).
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 3 spans and spacing 30 the columns get left and right insets of (30,10),
                // (20,20) and (10,30), so each outer edge and each gap between neighbours is 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = verticalSpacing;
                }
                // The bottom uses spacing, not verticalSpacing, so in edge mode the rows are
                // separated by the horizontal spacing.
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = verticalSpacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
