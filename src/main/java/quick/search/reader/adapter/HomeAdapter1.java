/*
 * Fills item_home1 rows from a DataModel list: Glide loads each item's image into the row's img
 * view and the title goes into the title text.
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

public class HomeAdapter1 extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HomeAdapter1(@Nullable List<DataModel> data) {
        super(R.layout.item_home1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        // Each bind starts a new Glide load on the row's img view, so a recycled row shows the new
        // item's image rather than the last one.
        Glide.with(getContext()).load(item.image).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
