/*
 * Fills the item_sj row layout, the same one used for DataModel rows, from SjModel items. The
 * image is loaded by Glide from imagepath, and the title text comes from name.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import quick.search.reader.entity.SjModel;

public class SjsjAdapter extends BaseQuickAdapter<SjModel, BaseViewHolder> {
    public SjsjAdapter() {
        super(R.layout.item_sj);
    }

    @Override
    protected void convert(BaseViewHolder holder, SjModel item) {
        // While the image loads, the placeholder is launcher_icon rather than the ic_empty used by
        // the other image rows.
        Glide.with(getContext())
                .load(item.imagepath)
                .placeholder(R.mipmap.launcher_icon)
                .into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, item.name);
    }
}
