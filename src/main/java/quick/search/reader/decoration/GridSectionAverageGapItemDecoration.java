/*
 * Spaces the items of a sectioned grid so that every cell in a row gets the same total horizontal
 * inset, the outer edges keep a side margin and neighbours keep a set gap. It applies only when
 * the RecyclerView uses a GridLayoutManager and a BaseSectionQuickAdapter; otherwise the default
 * offsets are used. When first used with an adapter it registers an observer and splits the data
 * into sections between header items, rebuilding them on every data change. getItemOffsets then
 * places each item by its 1-based position within its section, giving the section's first and last
 * rows the section gap.
 */
package quick.search.reader.decoration;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private float horizontalGapDp;
    private float verticalGapDp;
    private float sideMarginDp;
    private float sectionGapDp;

    /**
     * -1 marks pixel sizes not yet worked out; getItemOffsets converts all dp values once, on the
     * first item it spaces.
     */
    private int horizontalGapPx = -1;
    private int verticalGapPx = -1;
    private int sideMarginPx;
    /**
     * Total left plus right inset each cell gets, so all columns end up equally wide.
     */
    private int averageGapPx;
    private int sectionGapPx;

    /**
     * Inclusive data-index ranges of the non-header items between headers, rebuilt by
     * computeSections.
     */
    private List<Section> sections = new ArrayList<>();
    private BaseSectionQuickAdapter adapter;

    /**
     * Re-runs computeSections on any change notification from the bound adapter, so the section
     * ranges follow the data.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new SectionDataObserver(this::computeSections);

    public GridSectionAverageGapItemDecoration(float horizontalGapDp, float verticalGapDp, float sideMarginDp, float sectionGapDp) {
        this.horizontalGapDp = horizontalGapDp;
        this.verticalGapDp = verticalGapDp;
        this.sideMarginDp = sideMarginDp;
        this.sectionGapDp = sectionGapDp;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager &&
                parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            @SuppressWarnings("unchecked")
            BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> sectionAdapter = (BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>) parent.getAdapter();
            int spanCount = layoutManager.getSpanCount();
            // Rebinding moves the observer to the new adapter and recomputes the sections before
            // findSection below uses them.
            if (this.adapter != sectionAdapter) {
                bindAdapter(sectionAdapter);
            }
            // Adapter positions count header layouts first, so they are removed to get the data
            // index. Header and footer layouts fall outside the data and get no item.
            int dataIndex = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();
            SectionEntity item = sectionAdapter.getItemOrNull(dataIndex);
            // Section header items take no gap either.
            if (null == item || item.isHeader()) {
                out.set(0, 0, 0, 0);
                return;
            }
            Section section = findSection(dataIndex);
            // Only the first call converts dp to px, using the span count at that time.
            if (horizontalGapPx < 0 || verticalGapPx < 0) {
                calculateGaps(parent, spanCount);
            }
            out.top = verticalGapPx;
            out.bottom = 0;
            // 1-based position inside the section: with sections {1,2} and {4,4}, data index 4
            // gives 4 + 1 - 4 = 1.
            int positionSection = dataIndex + 1 - section.startPos;
            // Remainder 1 is the first column, 0 the last and 2 to spanCount-1 the middle ones;
            // with one span every item takes the 0 branch and gets the side margin on both sides.
            int columnIndex = positionSection % spanCount;
            // With 3 spans, a side margin of 16 and a gap of 10 px, the average is 52 / 3 = 17:
            // the first column gets left 16 and right 1, the middle left 9 and right 8, the last
            // left 1 and right 16, so neighbours end up 10 and 9 px apart after rounding.
            if (columnIndex == 1) {
                out.left = sideMarginPx;
                out.right = averageGapPx - out.left;
            } else if (columnIndex == 0) {
                out.left = averageGapPx - sideMarginPx;
                out.right = averageGapPx - out.left;
            } else {
                // Each column starts (horizontalGap - averageGap) further right than the one before.
                out.left = sideMarginPx + (columnIndex - 1) * (horizontalGapPx - averageGapPx);
                out.right = averageGapPx - out.left;
            }

            // Items in a section's first row (positions 1 to spanCount) take the section gap on
            // top instead of the vertical gap.
            if (positionSection-spanCount <= 0) {
                out.top = sectionGapPx;
            }
            if (isLastRow(positionSection, spanCount, section.getSize())) {
                out.bottom = sectionGapPx;
            }
        } else {
            // Other layouts or adapters get RecyclerView's default, which leaves all offsets at
            // zero.
            super.getItemOffsets(out, view, parent, state);
        }
    }

    private void calculateGaps(RecyclerView parent, int spanCount) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(metrics);
        }
        horizontalGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalGapDp, metrics);
        verticalGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalGapDp, metrics);
        sideMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideMarginDp, metrics);
        sectionGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionGapDp, metrics);
        // The integer division rounds down, so each cell's total can fall slightly short of the
        // exact share, as with 52 / 3 = 17.
        averageGapPx = (sideMarginPx * 2 + horizontalGapPx * (spanCount - 1)) / spanCount;
    }

    /**
     * Inclusive range of data indexes holding one section's non-header items.
     */
    private class Section {
        public int startPos;
        public int endPos;

        public Section() {
            startPos = 0;
            endPos = 0;
        }

        public boolean contains(int position) {
            return position >= this.startPos && position <= this.endPos;
        }

        public int getSize() {
            return this.endPos - this.startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }

    /**
     * Returns the first section whose inclusive range holds the data index, or null when none
     * does.
     */
    private Section findSection(int position) {
        for (Section section : sections) {
            if (section.contains(position)) {
                return section;
            }
        }
        return null;
    }

    /**
     * Works out how many items the last row holds, a full row when the count divides evenly, and
     * tests whether the 1-based position is among them; a count of 7 with 3 spans leaves 1, so
     * only position 7 qualifies, while a count of 6 gives positions 4 to 6.
     */
    private boolean isLastRow(int position, int spanCount, int count) {
        int remainder = count % spanCount;
        int lastNumber = remainder == 0 ? spanCount : remainder;
        return position > count - lastNumber;
    }

    /**
     * Each header closes the section before it and opens a new one starting after it; data [H, a,
     * b, H, c] yields {1,2} and {4,4}, and without a leading header the first section starts at 0.
     */
    private void computeSections() {
        if (null != adapter) {
            sections.clear();
            Section section = new Section();
            int count = adapter.getData().size();
            for (int index = 0; index < count; ++index) {
                SectionEntity item = (SectionEntity) adapter.getItem(index);
                if (null != item && item.isHeader()) {
                    if (index != 0) {
                        section.endPos = index - 1;
                        sections.add(section);
                    }
                    section = new Section();
                    section.startPos = index + 1;
                } else {
                    section.endPos = index;
                }
            }
            // The section still open after the loop is added last.
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }
    }

    /**
     * The observer leaves any earlier adapter before it is registered on the new one, so only one
     * adapter's changes trigger a recomputation.
     */
    private void bindAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (null != this.adapter) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(dataObserver);
        computeSections();
    }
}
