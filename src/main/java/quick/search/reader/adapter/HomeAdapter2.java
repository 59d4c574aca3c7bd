/*
 * Fills item_home2 rows from a DataModel list, loading the image with Glide and writing both title
 * and title2, so the layout must hold img, title and title2 views.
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

public class HomeAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HomeAdapter2(@Nullable List<DataModel> data) {
        super(R.layout.item_home2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.image).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        // Binding title2 is what sets this row apart from the item_home1 rows, which show the same
        // model with one line of text.
        helper.setText(R.id.title2, item.title2);
    }
}
