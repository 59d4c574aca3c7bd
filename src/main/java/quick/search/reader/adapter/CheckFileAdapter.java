/*
 * Binds each DocumentModel to a check_file_item row, showing the model's title next to an icon;
 * the no-argument constructor starts the adapter with no data.
 */
package quick.search.reader.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;
import quick.search.reader.entity.DocumentModel;

public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {

    public CheckFileAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentModel item) {
        // The icon ignores the item, so every row shows the same text-file picture.
        helper.setImageResource(R.id.img, R.mipmap.cell_txt);
        helper.setText(R.id.title, item.getTitle());
    }
}
