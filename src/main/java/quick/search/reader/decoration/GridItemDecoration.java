/*
 * Reserves room for and draws one drawable as item separators: getItemOffsets reserves the
 * drawable's intrinsic height above (vertical) or intrinsic width left of (horizontal) every item
 * after the first, and onDrawOver paints, for each attached child, a bar to its left and a bar
 * above it. Both methods do nothing when the drawable is null.
 */
package quick.search.reader.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that renders divider between items in
 * a grid {@link RecyclerView RecyclerView}.
 *
 * <p/>
 *
 * The divider is a {@link Drawable}, horizontal and vertical dividers are interpreted as the same
 * drawable. Intrinsic size should be set properly, otherwise divider will not show.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    private int orientation;

    public GridItemDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        // Position 0 gets no offset, and NO_POSITION (-1) for a view without a layout position
        // also falls below 1.
        if (parent.getChildLayoutPosition(view) < 1) {
            return;
        }

        // Any orientation other than the two LinearLayoutManager constants leaves the offsets at
        // zero.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        final int childCount = parent.getChildCount();
        final int width = parent.getWidth();

        // Both bars are drawn for every attached child, whatever orientation was passed to the
        // constructor.
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            final View view = parent.getChildAt(childViewIndex);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            // The horizontal bar starts at the parent's left padding plus the child's own left
            // padding and runs to the parent's full width.
            final int dividerLeft = parent.getPaddingLeft() + view.getPaddingLeft();
            final int dividerTop;
            final int dividerRight;
            final int dividerBottom;

            final int verticalLeft;
            final int verticalTop;
            final int verticalRight;
            final int verticalBottom;

            // The horizontal bar sits just above the child's top margin, one intrinsic height
            // tall; a child top of 200 with margin 0 and height 2 gives the band 198 to 200.
            dividerBottom = view.getTop() - params.topMargin;
            dividerTop = dividerBottom - divider.getIntrinsicHeight();
            verticalTop = view.getTop() + params.topMargin;
            verticalBottom = view.getBottom() + params.bottomMargin;
            // The vertical bar spans the child's height and ends at its left edge minus the left
            // margin; a left of 300 with margin 0 and width 2 gives 298 to 300.
            verticalRight = view.getLeft() - params.leftMargin;
            verticalLeft = verticalRight - divider.getIntrinsicWidth();

            // One drawable is reused, so its bounds are set again before each draw.
            divider.setBounds(verticalLeft, verticalTop, verticalRight, verticalBottom);
            divider.draw(c);
            divider.setBounds(dividerLeft, dividerTop, width, dividerBottom);
            divider.draw(c);
        }
    }
}
