/*
 * Fills tab3_item3 rows from BookModel items. Glide loads img into the image view, showing the
 * ic_empty placeholder until it is ready.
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

public class Tab3Adapter3 extends BaseQuickAdapter<BookModel, BaseViewHolder> {
    public Tab3Adapter3() {
        super(R.layout.tab3_item3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookModel item) {
        ((RequestBuilder) Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty))
                .into((ImageView) holder.findView(R.id.img));
        // The view with id title receives the book's type value, not its title field.
        holder.setText(R.id.title, item.type);
    }
}
