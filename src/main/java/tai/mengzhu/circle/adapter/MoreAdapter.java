/*
 * Fills item_sj rows from DataModel items. Glide loads the item's img into the image view with
 * ic_empty as the placeholder, and the title goes into the text view.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.DataModel;

public class MoreAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public MoreAdapter() {
        super(R.layout.item_sj);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        ((RequestBuilder) Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty))
                .into((ImageView) holder.getView(R.id.img));
        // Title text is set after the image request is queued, so it shows at once while the image
        // may still be loading.
        holder.setText(R.id.title, item.title);
    }
}
