/*
 * Binds DataModel items to item_tab3_2 rows: Glide puts each item's image into img and the title
 * text into title, the same binding as item_home1 with a different layout.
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
import quick.search.reader.entity.DataModel;

public class Tab3Adapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Tab3Adapter2(@Nullable List<DataModel> data) {
        super(R.layout.item_tab3_2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.image).into((ImageView) helper.findView(R.id.img));
        // Only image and title are read; title2 is not shown in this row.
        helper.setText(R.id.title, item.title);
    }
}
