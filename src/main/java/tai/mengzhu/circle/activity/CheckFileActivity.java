/*
 * Lets the user pick a local .txt file and returns its title and path to the caller as the
 * activity result. After the storage permission check, a worker thread walks external storage
 * recursively and collects matches, then hands them to the list on the UI thread. Without the
 * permission an empty view offers a button, an explanation dialog and a request that starts the
 * scan once granted. Tapping a row stores its position and shows an interstitial ad; the result is
 * sent only when onAdFinished runs.
 */
package tai.mengzhu.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionUtils;

import quick.search.reader.R;

import quick.search.reader.data.PermissionHelper;
import quick.search.reader.ad.AdActivity;
import tai.mengzhu.circle.adapter.CheckFileAdapter;
import tai.mengzhu.circle.entity.DocumentModel;

public class CheckFileActivity extends AdActivity {

    /**
     * Set in initData to the external storage root and used as the starting point of every scan.
     */
    private File rootDir;

    /**
     * Filled by scanFiles on the worker thread and given to the adapter only after the scan ends,
     * inside runOnUiThread.
     */
    private List<DocumentModel> documents;

    private CheckFileAdapter adapter;

    /**
     * Passed as the int type of every DocumentModel the scan creates.
     */
    private int fileType = 3;

    /**
     * -1 means no pick is pending. A click stores the position and waits until onAdFinished
     * runs after the ad.
     */
    private int selectedIndex = -1;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.empty_picker_media)
    QMUIEmptyView emptyPickerMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkfile_ui;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        topBar.setTitle("书籍");

        documents = new ArrayList<>();

        adapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The pick is deferred: the position is kept in selectedIndex and only read back after the
        // ad finishes.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedIndex = position;
                showInterstitialAd();
            }
        });

        rootDir = Environment.getExternalStorageDirectory();

        // Checks the all-files access permission by name; only when it is held does the scan start
        // right away.
        if (PermissionUtils.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            startScan();
        } else {
            emptyPickerMedia.show(false, "",
                    "未授予储存权限，无法获取本地数据", "去授权",
                    v -> showPermissionDialog(v));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posting to the top bar's message queue runs the result handling on the UI thread after
        // the current work, instead of inside the ad callback.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // onAdFinished can also run for ads not started by a tap, so the result is sent
                // only when a position is pending.
                if (selectedIndex != -1) {
                    DocumentModel item = adapter.getItem(selectedIndex);
                    Intent data = new Intent();
                    data.putExtra("title", item.getTitle());
                    data.putExtra("path", item.getPath());
                    setResult(RESULT_OK, data);
                    finish();
                }
                // Reset after every run so a later ad finish does not resend an old pick.
                selectedIndex = -1;
            }
        });
    }

    /**
     * Depth-first walk: directories recurse, files are kept only when their name ends with a dot
     * plus fileType, so "notes.txt" matches "txt" but "notes.TXT" does not, since endsWith is
     * case-sensitive.
     */
    private void scanFiles(File file, String fileType, int type) {
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a readable directory; that branch is skipped
        // instead of failing the whole scan.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanFiles(f, fileType, type);
            } else {
                // 判断文件类型
                if (!f.getName().endsWith("." + fileType)) {
                    continue;
                }
                documents.add(new DocumentModel(f.getName(), f.getPath(), type));
            }
        }
    }

    private void onPermissionGranted() {
        startScan();
    }

    /**
     * The dialog closes whether or not the permission is then granted; only the grant callback
     * starts the scan.
     */
    private void onGrantPermission(QMUIDialog dialog, int index) {
        PermissionHelper.requestWithDialog(activity, () -> onPermissionGranted(),
                "android.permission.MANAGE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    private void showPermissionDialog(View v) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("授权提醒：" + "使用该功能需要以下权限：")
                .setMessage("存储权限/照片权限说明:用于在添加本地书籍场景中读取和写入相册和文件内容")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> onGrantPermission(dialog, index))
                .show();
    }

    /**
     * Runs on the worker thread, so it touches no views directly; the dialog opened by startScan
     * is closed and the list filled only in the posted Runnable.
     */
    private void scanInBackground() {

        scanFiles(rootDir, "txt", fileType);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
                adapter.setList(documents);
                adapter.setEmptyView(R.layout.empty);
            }
        });

    }

    /**
     * The empty view is hidden and the waiting dialog shown before the thread starts, so the
     * dialog is on screen before scanInBackground can dismiss it.
     */
    private void startScan() {
        emptyPickerMedia.hide();
        showTip("");
        new Thread(() -> scanInBackground()).start();
    }

}
