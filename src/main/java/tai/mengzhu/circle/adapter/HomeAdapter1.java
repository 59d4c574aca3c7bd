/*
 * Fills home_item1 rows from DataModel items. Glide loads the item's img into the image view,
 * showing ic_empty until the load finishes. The title and author go into two text views.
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

public class HomeAdapter1 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public HomeAdapter1() {
        super(R.layout.home_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel item) {
        ((RequestBuilder) Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty))
                .into((ImageView) holder.findView(R.id.img));
        // The title is wrapped in 《 》 marks, so a title X shows as 《X》. A null title shows as
        // 《null》 because string concatenation turns null into that text.
        holder.setText(R.id.title, "《" + item.title + "》");
        holder.setText(R.id.author, item.author);
    }
}
