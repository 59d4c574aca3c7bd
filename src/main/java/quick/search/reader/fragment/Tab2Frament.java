/*
 * Runs the bookshelf tab. A three-column grid lists SjModel rows from LitePal, newest id first,
 * with an add button as its footer. Each tap stores an actionType code, plus a position or a view
 * id, and then shows an interstitial ad. onAdFinished reads that stored state to decide which
 * activity to start. A long press asks for confirmation and then deletes that row from LitePal.
 * The list reloads on inflation, after a delete and on every resume.
 */
package quick.search.reader.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import org.litepal.LitePal;

import quick.search.reader.R;
import quick.search.reader.activity.AddsjActivity;
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.activity.ShuChengActivity;
import quick.search.reader.activity.TurnBookActivity;
import quick.search.reader.ad.AdFragment;
import quick.search.reader.adapter.Tab2Adapter;
import quick.search.reader.decoration.GridSpaceItemDecoration;
import quick.search.reader.entity.DataModel;
import quick.search.reader.entity.SjModel;

public class Tab2Frament extends AdFragment {


    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.ll)
    ImageView ll;
    @BindView(R.id.zhidasc_btn)
    QMUIAlphaImageButton zhidasc_btn;
    @BindView(R.id.next_btn1)
    QMUIAlphaImageButton next_btn1;
    @BindView(R.id.flFeed)
    FrameLayout flFeed;
    private Tab2Adapter adapter;
    /**
     * Shared between a click handler and onAdFinished. actionType 1 means add, 2 means open the
     * book at selectedIndex, and 3 and 4 mean the top button and the ll image. pendingViewId is -1
     * unless action 3 or 4 is waiting.
     */
    private int selectedIndex;
    private int pendingViewId = -1;
    private int actionType;

    @Override
    protected int getLayoutId() {
        return R.layout.dt;
    }

    @Override
    protected void onViewInflated() {
        showBannerAd(flFeed);
        zhidasc_btn.setOnClickListener(this::onTopButtonClick);
        list.setLayoutManager(new GridLayoutManager(this.context, 3));
        // Three columns to match the GridLayoutManager span count. The two spacings are converted
        // from dp to pixels for this device.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 32), QMUIDisplayHelper.dp2px(context, 20)));
        // Starts empty. reloadList fills it from LitePal after the footer is added.
        adapter = new Tab2Adapter(null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.add6, null);
        footerView.findViewById(R.id.add_btn).setOnClickListener(this::onAddButtonClick);
        adapter.addFooterView(footerView);
        list.setAdapter(adapter);
        reloadList();
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.setOnItemLongClickListener(this::showDeleteDialog);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionType = 4;
                pendingViewId = view.getId();
                showInterstitialAd();
            }
        });
        next_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first getNews entry directly, with no ad, so getNews must be
                // non-empty.
                DataModel model = DataModel.getNews().get(0);
                ArticleDetailActivity.start(context, model, 1);
            }
        });
    }

    @Override
    protected void onAdFinished() {
        list.post(new Runnable() {
            @Override
            public void run() {
                if (actionType == 1) {
                    Intent addIntent = new Intent(context, AddsjActivity.class);
                    startActivity(addIntent);
                } else if (actionType == 2) {
                    // The item is read at selectedIndex when the ad finishes. The index was stored
                    // at click time.
                    TurnBookActivity.start(context, adapter.getItem(selectedIndex).name, adapter.getItem(selectedIndex).path, adapter.getItem(selectedIndex).id);
                }
                // Only actions 3 and 4 set pendingViewId, so only they reach ShuChengActivity,
                // which receives actionType as the "type" extra. For example, a top-button tap
                // sets actionType 3 and the button's id, skips both branches above, and starts
                // ShuChengActivity with type 3.
                if (pendingViewId != -1) {
                    Intent shuChengIntent = new Intent(context, ShuChengActivity.class);
                    shuChengIntent.putExtra("type", actionType);
                    startActivity(shuChengIntent);
                }
                // The reset stops a later add or book action from also opening ShuChengActivity.
                pendingViewId = -1;
            }
        });
    }

    private void onTopButtonClick(View view) {
        actionType = 3;
        pendingViewId = view.getId();
        showInterstitialAd();
    }

    private void onAddButtonClick(View view) {
        actionType = 1;
        showInterstitialAd();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        actionType = 2;
        selectedIndex = position;
        showInterstitialAd();
    }

    /**
     * Returning true consumes the long press. position is captured now but read only when the user
     * confirms the delete.
     */
    private boolean showDeleteDialog(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.getActivity()).setTitle("提示");
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                SjModel item = Tab2Frament.this.adapter.getItem(position);
                // Deletes by the row's database id, not by its grid position. The reload
                // afterwards keeps the grid in step with the table.
                LitePal.delete(SjModel.class, item.id);

                reloadList();
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        builder.show();
        return true;
    }

    private void reloadList() {
        // Orders by id descending, so the most recently saved row comes first. setList replaces
        // the whole adapter contents, and the footer stays.
        List<SjModel> all = LitePal.order("id desc").find(SjModel.class);

        adapter.setList(all);
    }

    /**
     * Reloading here shows any rows added or removed while another activity was in front, such as
     * after AddsjActivity returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadList();
    }
}
