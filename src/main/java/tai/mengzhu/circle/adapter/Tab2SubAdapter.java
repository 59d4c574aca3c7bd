/*
 * Shows DataModel entries as image-only tab2_sub_item cells, each loaded by Glide with ic_launcher
 * as the placeholder. A tap on a cell's image hands that cell's model to the listener registered
 * through setItemClickListener. When no listener is set, taps do nothing.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.DataModel;

public class Tab2SubAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    /**
     * The one callback type used by both this adapter and the outer row adapter to report which
     * entry was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(DataModel model);
    }

    private Tab2SubAdapter.ItemClickListener itemClickListener;

    public Tab2SubAdapter() {
        super(R.layout.tab2_sub_item);
    }

    /**
     * The tapped view is accepted but not passed on; listeners receive only the model.
     */
    private void dispatchItemClick(DataModel model, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(model);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final DataModel item) {
        ((RequestBuilder) Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher))
                .into((ImageView) holder.findView(R.id.img));
        // The lambda captures this bind's item. After a cell is recycled and rebound, the new
        // click listener reports the new item.
        holder.getView(R.id.img).setOnClickListener(v-> dispatchItemClick(item, v));
    }

    /**
     * Returns this so the call can be chained.
     */
    public Tab2SubAdapter setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
