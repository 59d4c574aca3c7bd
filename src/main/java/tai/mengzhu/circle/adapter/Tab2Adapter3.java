/*
 * Shows Tab2Model items as rows holding author, type and content text plus a nested horizontal
 * list of DataModel entries. Each nested list is driven by a Tab2SubAdapter, and image clicks in
 * that list pass up through this adapter to one listener set on it. The outer adapter holds that
 * listener, and every nested adapter created during binding reports to it.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import quick.search.reader.R;

import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.entity.Tab2Model;

public class Tab2Adapter3 extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {

    /**
     * A single listener shared by every row's nested list. It may stay null, in which case clicks
     * are dropped.
     */
    private Tab2SubAdapter.ItemClickListener itemClickListener;

    public Tab2Adapter3() {
        super(R.layout.tab2_item3);
    }

    /**
     * Reads the field at click time, not at bind time. A listener set after rows are bound still
     * receives clicks from those rows.
     */
    private void dispatchItemClick(DataModel model) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(model);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Tab2Model item) {
        holder.setText(R.id.author, item.author);
        holder.setText(R.id.type, item.type);
        holder.setText(R.id.content, item.content);

        // The nested list is configured on every bind. A recycled row therefore never keeps the
        // previous item's entries.
        RecyclerView recyclerView = holder.getView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each bind builds a new sub-adapter, so nested lists never share item data across rows.
        Tab2SubAdapter adapter2 = new Tab2SubAdapter();
        recyclerView.setAdapter(adapter2);
        // The listener is attached before setList, so entries are clickable as soon as they
        // appear.
        adapter2.setItemClickListener(this::dispatchItemClick);
        adapter2.setList(item.mModels);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public Tab2Adapter3 setItemClickListener(Tab2SubAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
