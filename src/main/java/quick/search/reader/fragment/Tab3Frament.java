/*
 * Shows a banner ad, a five-column category grid and a two-column book grid under a titled top
 * bar. A tap on either grid does not navigate at once. It records which grid was tapped in
 * pendingAction and the tapped position in clickPosition, then shows an interstitial ad. When
 * onAdFinished runs, openPendingAction is posted to the top bar's message queue. That method
 * starts ShuChengActivity for the category grid or DatiActivity for the book grid, passing the
 * position as the "clicks" extra, and then clears the pending state.
 */
package quick.search.reader.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;
import quick.search.reader.activity.DatiActivity;
import quick.search.reader.activity.ShuChengActivity;
import quick.search.reader.ad.AdFragment;
import quick.search.reader.adapter.Tab3Adapter1;
import quick.search.reader.adapter.Tab3Adapter2;
import quick.search.reader.decoration.GridSpaceItemDecoration;
import quick.search.reader.entity.DataModel;

/**
 * 第三个fragment。
 * 逻辑：
 * 1、先加载gridview并绑定数据。设置item的点击事件。
 * 2、再加载bookview和绑定数据。设置item的点击事件。
 * 3、设置广告回调，等待广告播放完成。
 */
public class Tab3Frament extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private Tab3Adapter1 gridAdapter;//使用的一般适配器。
    private Tab3Adapter2 bookAdapter;
    /**
     * Written by both click handlers and read by openPendingAction, so the action that runs is
     * always the one from the latest tap before the ad ends.
     */
    private int pendingAction = -1;//待执行的跳转：1为gridview，2为bookview，-1为无
    private Intent pendingIntent;//跳转用的Intent
    private int clickPosition;//要传给ShuChengActivity和DatiActivity的（点击位置position）

    /**
     * 根据点击来源打开对应的Activity：
     * 点击gridview进入ShuChengActivity，点击bookview进入DatiActivity。
     */
    private void openPendingAction() {
        if (pendingAction != -1) {
            if (pendingAction == 1) {//如果是gridview被点击，
                pendingIntent = new Intent(context, ShuChengActivity.class);
                // The value is the adapter position of the tapped cell. Tapping the third
                // category, for example, sends clicks = 2.
                pendingIntent.putExtra("clicks", clickPosition);
                startActivity(pendingIntent);
            }
            if (pendingAction == 2) {
                pendingIntent = new Intent(context, DatiActivity.class);
                pendingIntent.putExtra("clicks", clickPosition);
                startActivity(pendingIntent);
            }
        }
        // The reset runs whether or not a branch matched. A later onAdFinished with no new tap
        // therefore starts nothing, and an unknown value is dropped as well.
        pendingAction = -1;
    }

    /**
     * 点击后，记录gridview被点击，并显示广告。
     */
    private void onGridItemClick(BaseQuickAdapter<?, ?> adapter, View view, int clicks) {
        pendingAction = 1;
        clickPosition = clicks;
        showInterstitialAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    /**
     * Posting defers the navigation until the current main-thread message has finished. It relies
     * on topbar still being bound when the ad ends.
     */
    @Override
    protected void onAdFinished() {
        //把跳转的代码放到主线程消息队列中执行
        topbar.post(() -> {
            openPendingAction();
        });

    }

    @Override
    protected void onViewInflated() {
        showBannerAd(flFeed);//banner广告
        topbar.setTitle("书圈知识").setTextSize(QMUIDisplayHelper.dp2px(context, 20));
        // The column count here must match the first argument of the spacing decoration below,
        // which also uses 5.
        list.setLayoutManager(new GridLayoutManager(context, 5));//设置每行个数
        //设置每项间隔
        list.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(context, 37), QMUIDisplayHelper.dp2px(context, 20)));
        gridAdapter = new Tab3Adapter1(DataModel.getCategories());//实例化适配器（传入数据）
        list.setAdapter(gridAdapter);//待点击的gridview设置适配器
        // The whole cell reacts to a tap, unlike the book grid, where only one child view does.
        gridAdapter.setOnItemClickListener((adapter, view, clicks) -> onGridItemClick(adapter, view, clicks));//设置item点击
        list1.setLayoutManager(new GridLayoutManager(context, 2));//设置每行个数
        //设置每项间隔
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 26), QMUIDisplayHelper.dp2px(context, 18)));
        bookAdapter = new Tab3Adapter2(DataModel.getClassics());//bookview操作类的实例（传入数据）
        list1.setAdapter(bookAdapter);//bookview设置适配器
        // Only taps on small_pic reach the child listener. No item listener is set on bookAdapter,
        // so taps elsewhere in a book cell do nothing.
        bookAdapter.addChildClickViewIds(R.id.small_pic);//设置点击的内部view是small_pic
        bookAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            //设置子view点击，记录bookview被点击，并显示广告
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Marks the book grid, so openPendingAction opens DatiActivity with this position
                // once the ad finishes.
                pendingAction = 2;
                clickPosition = position;
                showInterstitialAd();
            }
        });
    }

}
