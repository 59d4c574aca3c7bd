/*
 * Shows LogModel entries in item_log rows. Each row displays only the entry's content text, and
 * the four date formatters held by the adapter play no part in that binding.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.LogModel;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {

    /**
     * The patterns format a date as four-digit year and two-digit month, 24-hour time, day of
     * month and weekday name. Weekday names follow the default locale.
     */
    private SimpleDateFormat monthSdf = new SimpleDateFormat("yyyy.MM");
    private SimpleDateFormat hourSdf = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat monthDaySdf = new SimpleDateFormat("dd");
    private SimpleDateFormat weekSdf = new SimpleDateFormat("E");

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {
        holder.setText(R.id.content, item.getContent());
    }
}
