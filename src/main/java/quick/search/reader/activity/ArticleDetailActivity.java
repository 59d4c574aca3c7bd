/*
 * Shows an article in a web view. initData reads a DataModel and a type code from the intent and
 * picks the HTML source. loadContent then cleans that HTML on a worker thread and loads it on the
 * UI thread. start builds the matching intent.
 */
package quick.search.reader.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import quick.search.reader.R;
import quick.search.reader.data.AssetReader;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.entity.DataModel;
import quick.search.reader.view.ProgressWebView;

/**
 * 书籍详细Activity
 */
public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.banner_view)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initData() {
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.topbar_left_btn)
                .setOnClickListener(view -> onBackClick(view));
        // Needs the "model" and "type" extras, as set by start.
        DataModel dataModel = (DataModel) getIntent().getSerializableExtra("model");
        int type = getIntent().getIntExtra("type", 0);
        topBar.setTitle(dataModel.title);

        String content = "";

        // Type 1 treats content as an asset name read through AssetReader, and type 2 as inline
        // HTML; any other type leaves content empty, so a blank page loads.
        switch (type) {
            case 1:
                content = AssetReader.readAsset(dataModel.content);
                break;
            case 2:
                content = dataModel.content;
                break;
        }
        loadContent(content);

    }

    private void loadContent(String content) {
        // The progress tip stays up until the cleaned HTML is handed to the web view.
        showTip("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Parsing and edits run off the main thread; only the final load goes back to the
                // UI thread through topBar.post.
                Document doc = Jsoup.parse(content);

                for (Element image : doc.getElementsByTag("img")) {
                    image.removeAttr("style");
                    // The inline style is removed first so that it cannot override the full-width
                    // sizing attributes.
                    image.attr("width", "100%").attr("height", "auto");
                }

                for (Element link : doc.getElementsByTag("a")) {
                    // Links keep their text but lose their target, so taps do not navigate away.
                    link.removeAttr("href");
                }


                Elements relatedpage = doc.getElementsByClass("reply-read");
                if (relatedpage != null) {

                    relatedpage.remove();
                }


                final String content = doc.html();
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissTipDialog();
                        // The base URL is null, and the content is given as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }
    /**
     * The model travels as a Serializable extra, which initData reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, DataModel dataModel, int type) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", dataModel);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
