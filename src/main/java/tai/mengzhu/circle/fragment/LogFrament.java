/*
 * Shows a journal screen with a random tip in the title, an ad feed, and a list of LogModel rows
 * sorted newest first, which is reloaded in init and on every resume. A tap on a row or on the add
 * button only records the choice and calls showAd. onLazyLoad then posts openPendingLog, which
 * starts LogActivity with null for a new entry or with the tapped log, and then clears both
 * markers. A long press asks for confirmation, then deletes the row from the database and from the
 * adapter.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import quick.search.reader.R;

import tai.mengzhu.circle.util.DataProvider;
import tai.mengzhu.circle.activity.LogActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.LogAdapter;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.entity.LogModel;

public class LogFrament extends AdFragment {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.list1)
    RecyclerView list1;

    @BindView(R.id.add)
    QMUIAlphaImageButton add;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private LogAdapter adapter;
    private List<LogModel> logs;
    private int pendingAction = -1; // 1: 添加日志
    /**
     * The row tapped last; it is read and cleared by openPendingLog.
     */
    private LogModel selectedLog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);

        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LogAdapter();
        list1.setAdapter(adapter);

        // 设置点击监听
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setEmptyView(R.layout.empty_view);
        // 添加按钮点击事件
        add.setOnClickListener(this::onAddClick);

        // 加载日志数据
        loadLogs();

        postRandomTip();
    }

    @Override
    protected void onLazyLoad() {
        // 处理待执行的操作
        list1.post(() -> {
            openPendingLog();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新日志列表
        loadLogs();
    }

    private void postRandomTip() {
        flFeed.post(this::showRandomTip);
    }

    private void loadLogs() {
        logs = LitePal.order("id desc").find(LogModel.class);
        // Replaces the adapter's whole list with the fresh query result.
        adapter.setList(logs);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedLog = this.adapter.getItem(position);
        showAd();
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示信息：")
                .setMessage("确定要删除这该条回忆录吗？")
                .addAction("取消", (dialog, i) -> dialog.dismiss())
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, i) -> deleteLog(position, dialog, i))
                .show();
        // Returning true consumes the long press, so the tap handler does not also fire.
        return true;
    }

    private void deleteLog(final int position, final QMUIDialog dialog, final int i) {
        // The id is read from the adapter item at this position before removeAt drops it.
        LitePal.delete(LogModel.class, adapter.getItem(position).getId());
        adapter.removeAt(position);
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    private void onAddClick(View view) {
        pendingAction = 1;
        showAd();
    }

    private void openPendingLog() {
        // A pending add wins over a selected log; in both cases the two markers are cleared below.
        if (pendingAction == 1) {
            LogActivity.start(context, null);

        } else if (selectedLog != null) {

            LogActivity.start(context, selectedLog);
        }
        selectedLog = null;
        pendingAction = -1;
    }

    private void showRandomTip() {
        List<DataModel> list = DataProvider.getDataList();
        Random random = new Random();
        // The index is from 0 to size minus 1; nextInt throws if the list is empty.
        int index = random.nextInt(list.size());
        title.setText(list.get(index).content);
    }

}
