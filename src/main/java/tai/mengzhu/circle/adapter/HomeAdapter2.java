/*
 * Fills home_item2 rows from DataModel items. Glide loads the item's img, showing the ic_empty
 * placeholder meanwhile, and the title is shown as is, with no author view set.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.DataModel;

public class HomeAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HomeAdapter2() {
        super(R.layout.home_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel item) {
        ((RequestBuilder) Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty))
                .into((ImageView) holder.findView(R.id.img));
        // The plain title is used here, unlike the bracketed title in home_item1 rows.
        holder.setText(R.id.title, item.title);
    }
}
