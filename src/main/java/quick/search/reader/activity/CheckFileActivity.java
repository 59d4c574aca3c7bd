/*
 * Lists every .txt file under external storage and returns the picked one to the caller. initData
 * starts a background thread that walks the directory tree with collectFiles into documentList. It
 * then hands the list to the adapter on the UI thread. A tap records the row in selectedIndex and
 * shows an interstitial ad. onAdFinished then returns that row's title and path in a RESULT_OK
 * intent and finishes.
 */
package quick.search.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.adapter.CheckFileAdapter;
import quick.search.reader.entity.DocumentModel;

public class CheckFileActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.listView)
    RecyclerView list;
    @BindView(R.id.checkAll)
    TextView checkAll;
    @BindView(R.id.banner_view)
    ViewGroup bannerView;
    @BindView(R.id.banner_view2)
    ViewGroup bannerView2;

    private CheckFileAdapter adapter;
    /**
     * Filled only by the worker thread in collectFiles, and read on the UI thread once the scan
     * ends.
     */
    private List<DocumentModel> documentList;
    private File rootDir;
    private int documentType = 3; // 设置为 TXT 文件类型
    /**
     * Adapter position of the tapped row, or -1 when no row is waiting for the ad to close.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_file;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        topBar.setTitle("书籍");
        checkAll.setText("书籍");

        loadAds(bannerView, bannerView2);
        documentList = new ArrayList<>();
        adapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection is only stored here; the result is sent from onAdFinished.
                selectedIndex = position;
                showInterstitialAd();
            }
        });

        rootDir = Environment.getExternalStorageDirectory(); // 设置根目录

        // The tip stays up for the whole scan.
        showTip("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                collectFiles(rootDir, "txt", documentType); // 搜索 TXT 文件
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set only after the full walk, so no rows show until the scan is done; an
                        // empty list shows the R.layout.empty view.
                        adapter.setList(documentList);
                        dismissTipDialog();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // If the ad closes with no tap pending, nothing is returned and the screen stays
                // open.
                if (selectedIndex != -1) {
                    DocumentModel dm = adapter.getItem(selectedIndex);
                    Intent intent = new Intent();
                    intent.putExtra("title", dm.getTitle());
                    intent.putExtra("path", dm.getPath());
                    // AddsjActivity's file launcher reads these title and path extras.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                selectedIndex = -1;
            }
        });
    }

    /**
     * Depth-first walk: a subfolder is scanned fully before its later siblings, and matches are
     * appended in listFiles order. listFiles gives null for directories it cannot read, and those
     * are skipped. The match is case-sensitive, so "notes.txt" is added but "notes.TXT" is not.
     */
    private void collectFiles(File dir, String extension, int type) {
        // 获取指定目录下的所有文件和文件夹
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // 如果是文件夹，递归调用 collectFiles
                if (file.isDirectory()) {
                    collectFiles(file, extension, type);
                } else {
                    // 如果是指定文件类型，添加到列表中
                    if (file.getName().endsWith("." + extension)) {
                        documentList.add(new DocumentModel(file.getName(), file.getPath(), type));
                    }
                }
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
