/*
 * Shows the quick.search.reader DataModel, a different class from the DataModel in this package,
 * as tab3_item2 rows holding just its title.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import quick.search.reader.entity.DataModel;

public class Tab3Adapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public Tab3Adapter2() {
        super(R.layout.tab3_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.title, item.title);
    }
}
