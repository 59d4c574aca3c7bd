package quick.search.reader.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.g.e_2;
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

    private ShuChengAdapter adapter;

    @Override
    protected int getLayoutId() {
        return 2131427366;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataModel dataModel = this.adapter.getItem(position);
        ArticleDetailActivity.start2(context, dataModel, 2);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        topbar.k(2131492877, 2131231192).setOnClickListener(this::onBackClick);

        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, e_2.a(context, 18), e_2.a(context, 10)));
        adapter = new ShuChengAdapter(null);
        list.setAdapter(adapter);

        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 3:
                // 书城
                topbar.n("书城");
                adapter.V(DatabaseHelper.queryNovels());
                break;
            case 4:
                // 更多
                topbar.n("更多");
                adapter.V(DatabaseHelper.queryNovels().subList(70, 150));
                break;
        }

        int clicks = getIntent().getIntExtra("clicks", -1);
        switch (clicks) {
            case 0:
                topbar.n("玄幻");
                adapter.V(DatabaseHelper.queryByType("玄幻"));
                break;
            case 1:
                topbar.n("修仙");
                adapter.V(DatabaseHelper.queryByType("修仙"));
                break;
            case 2:
                topbar.n("历史");
                adapter.V(DatabaseHelper.queryByType("历史"));
                break;
            case 3:
                topbar.n("武侠");
                adapter.V(DatabaseHelper.queryByType("武侠"));
                break;
            case 4:
                topbar.n("洪荒");
                adapter.V(DatabaseHelper.queryByType("洪荒"));
                break;
            case 5:
                topbar.n("游戏");
                adapter.V(DatabaseHelper.queryByType("游戏"));
                break;
            case 6:
                topbar.n("盗墓");
                adapter.V(DatabaseHelper.queryByType("盗墓"));
                break;
            case 7:
                topbar.n("科幻");
                adapter.V(DatabaseHelper.queryByType("科幻"));
                break;
            case 8:
                topbar.n("耽美");
                adapter.V(DatabaseHelper.queryByType("耽美"));
                break;
            case 9:
                topbar.n("青春");
                adapter.V(DatabaseHelper.queryByType("青春"));
                break;
        }
        adapter.a0(this::onItemClick);
    }
}
