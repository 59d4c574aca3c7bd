/*
 * Binds SjModel items to item_sj rows, taking the picture from imagepath and the label from name
 * rather than the image and title fields the DataModel adapters use.
 */
package quick.search.reader.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import quick.search.reader.R;
import quick.search.reader.entity.SjModel;

public class Tab2Adapter extends BaseQuickAdapter<SjModel, BaseViewHolder> {

    public Tab2Adapter(@Nullable List<SjModel> data) {
        super(R.layout.item_sj, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SjModel item) {
        // Each bind restarts the Glide load on the row's img view, replacing whatever image a
        // recycled row last showed.
        Glide.with(getContext()).load(item.imagepath).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.name);
    }
}
