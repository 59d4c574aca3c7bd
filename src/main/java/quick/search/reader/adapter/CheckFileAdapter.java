package quick.search.reader.adapter;

import androidx.media.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.entity.DocumentModel;

/**
 * Binds each document row: every item gets the same fixed icon, and only the title varies.
 */
public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {

    public CheckFileAdapter() {
        super(2131427372);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentModel item) {
        helper.setImageResource(2131230996, 2131492894);
        helper.setText(R.id.title, item.getTitle());
    }
}
