/*
 * Lists novels in a three-column grid, with the contents and title chosen from intent extras, and
 * opens the detail screen for a tapped item. initData builds the grid and an empty adapter, then
 * applies the "type" extra and after it the "clicks" extra, each of which can replace the list and
 * title. A tap looks up the item in the adapter field and passes it to
 * ArticleDetailActivity.start.
 */
package quick.search.reader.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.adapter.ShuChengAdapter;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.decoration.GridSpaceItemDecoration;
import quick.search.reader.entity.DataModel;

public class ShuChengActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created empty in initData and filled by whichever extra matches; onItemClick reads items
     * from it by position.
     */
    private ShuChengAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shucheng;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item through the field, not the adapter passed to the listener, though both
        // are the same object once the listener is set.
        DataModel dataModel = this.adapter.getItem(position);
        ArticleDetailActivity.start(context, dataModel, 2);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        topbar.addLeftImageButton(R.mipmap.ic_back, R.id.left_back).setOnClickListener(this::onBackClick);

        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 18), QMUIDisplayHelper.dp2px(context, 10)));
        adapter = new ShuChengAdapter(null);
        list.setAdapter(adapter);

        // A missing "type" defaults to -1, which matches no case and leaves the list empty and the
        // title unset unless "clicks" matches below.
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 3:
                // 书城
                topbar.setTitle("书城");
                adapter.setList(DatabaseHelper.queryNovels());
                break;
            case 4:
                // 更多
                topbar.setTitle("更多");
                // Shows the 80 novels at indices 70 to 149; queryNovels must return at least 150
                // items, or subList throws IndexOutOfBoundsException.
                adapter.setList(DatabaseHelper.queryNovels().subList(70, 150));
                break;
        }

        // Applied after "type", so when both extras match, the category title and list from
        // "clicks" replace the earlier ones.
        int clicks = getIntent().getIntExtra("clicks", -1);
        switch (clicks) {
            case 0:
                topbar.setTitle("玄幻");
                adapter.setList(DatabaseHelper.queryByType("玄幻"));
                break;
            case 1:
                topbar.setTitle("修仙");
                adapter.setList(DatabaseHelper.queryByType("修仙"));
                break;
            case 2:
                topbar.setTitle("历史");
                adapter.setList(DatabaseHelper.queryByType("历史"));
                break;
            case 3:
                topbar.setTitle("武侠");
                adapter.setList(DatabaseHelper.queryByType("武侠"));
                break;
            case 4:
                topbar.setTitle("洪荒");
                adapter.setList(DatabaseHelper.queryByType("洪荒"));
                break;
            case 5:
                topbar.setTitle("游戏");
                adapter.setList(DatabaseHelper.queryByType("游戏"));
                break;
            case 6:
                topbar.setTitle("盗墓");
                adapter.setList(DatabaseHelper.queryByType("盗墓"));
                break;
            case 7:
                topbar.setTitle("科幻");
                adapter.setList(DatabaseHelper.queryByType("科幻"));
                break;
            case 8:
                topbar.setTitle("耽美");
                adapter.setList(DatabaseHelper.queryByType("耽美"));
                break;
            case 9:
                topbar.setTitle("青春");
                adapter.setList(DatabaseHelper.queryByType("青春"));
                break;
        }
        // Set last, after the list is chosen.
        adapter.setOnItemClickListener(this::onItemClick);
    }
}
