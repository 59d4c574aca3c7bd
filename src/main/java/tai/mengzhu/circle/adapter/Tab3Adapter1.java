/*
 * Shows AskModel items in tab3_item1 rows as a single line of title text.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.AskModel;

public class Tab3Adapter1 extends BaseQuickAdapter<AskModel, BaseViewHolder> {
    public Tab3Adapter1() {
        super(R.layout.tab3_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AskModel item) {
        holder.setText(R.id.title, item.title);
    }
}
