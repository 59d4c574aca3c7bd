package quick.search.reader.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import quick.search.reader.entity.DataModel;

public class Tab3Adapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    /**
     * Same row binding as the other DataModel adapters, but with its own layout and text view.
     */
    public Tab3Adapter2(@Nullable List<DataModel> data) {
        super(2131427408, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.image).into((ImageView) helper.findView(2131230996));
        helper.setText(2131231347, item.title);
    }
}
