/*
 * Fills tab2_item2 rows from BookModel items. Glide loads img into the image view, showing
 * ic_empty until it arrives, and the title goes into the text view.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.BookModel;

public class Tab2Adapter2 extends BaseQuickAdapter<BookModel, BaseViewHolder> {
    public Tab2Adapter2() {
        super(R.layout.tab2_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookModel item) {
        ((RequestBuilder) Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty))
                .into((ImageView) holder.findView(R.id.img));
        // The title is taken from title here, whereas tab3_item3 rows show the same model's type
        // field instead.
        holder.setText(R.id.title, item.title);
    }
}
