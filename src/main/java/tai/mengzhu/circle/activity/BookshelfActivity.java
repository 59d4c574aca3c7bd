/*
 * Shows saved books in a three-column grid read from the LitePal database and opens the reader for
 * the tapped book. initData sets up the top bar's back and add buttons and then builds the list,
 * which runs the first load. The same load runs again whenever a RefreshEvent is delivered on the
 * main thread, replacing the whole list.
 */
package tai.mengzhu.circle.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import quick.search.reader.R;

import tai.mengzhu.circle.util.RefreshEvent;
import quick.search.reader.activity.TurnBookActivity;
import quick.search.reader.ad.AdActivity;
import tai.mengzhu.circle.adapter.SjsjAdapter;
import quick.search.reader.decoration.GridSpaceItemDecoration;
import quick.search.reader.entity.SjModel;

public class BookshelfActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private SjsjAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookshelf;
    }

    @Override
    protected void initData() {
        topbar.setTitle("书架");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        // The add button only opens AddsjActivity; the grid is updated by a later RefreshEvent,
        // not by a result from that screen.
        topbar.addRightTextButton("添加", R.id.topbar_right_btn).setOnClickListener(v -> onAddClick(v));

        initList();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        startActivity(new Intent(context, AddsjActivity.class));
    }

    private void initList() {
        list.setLayoutManager(new GridLayoutManager(context, 3));
        // The span count given to the spacing decoration must match the GridLayoutManager's 3
        // columns, otherwise gaps are computed for the wrong column layout; both spacings are 12dp
        // converted to pixels for the current screen density.
        list.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(context, 12), QMUIDisplayHelper.dp2px(context, 12)));
        adapter = new SjsjAdapter();
        list.setAdapter(adapter);
        // The lambda's first parameter shadows the field of the same name, which is why
        // onItemClick reads the row through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        loadBooks();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SjModel model = this.adapter.getItem(position);
        // Passes the book's name, file path and database id, taken from the row at the tapped
        // position, to the reader screen.
        TurnBookActivity.start(context, model.name, model.path, model.id);
    }

    private void loadBooks() {
        // Descending id puts the most recently inserted book first, for example ids 5, 3, 1.
        List<SjModel> all = LitePal.order("id desc").find(SjModel.class);

        adapter.setList(all);
        // Set on every load, so the placeholder layout appears whenever the query returns no rows.
        adapter.setEmptyView(R.layout.empty_book);
    }

    /**
     * Only called if this instance is registered with EventBus; MAIN mode makes the database read
     * and adapter update run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        loadBooks();
    }

}
