/*
 * Shows BookModel items in tab2_item1 rows as a single image taken from a bundled resource, with
 * no text and no network load.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.BookModel;

public class Tab2Adapter1 extends BaseQuickAdapter<BookModel, BaseViewHolder> {
    public Tab2Adapter1() {
        super(R.layout.tab2_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookModel item) {
        // icon is used as a drawable resource id, so it must name a packaged resource rather than
        // a URL.
        holder.setImageResource(R.id.img, item.icon);
    }
}
