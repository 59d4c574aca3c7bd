/*
 * Binds each DocumentModel to a check_file_item row. Every row gets the same text-file icon,
 * whatever the document, and the row's title text comes from the item's title.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.DocumentModel;

public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {
    public CheckFileAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentModel item) {
        holder.setImageResource(R.id.img, R.mipmap.cell_txt);
        holder.setText(R.id.title, item.getTitle());
    }
}
