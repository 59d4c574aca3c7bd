/*
 * Shows one article from the DataModel passed as the "model" extra in a web view, titled with its
 * title. The "type" extra picks whether content is the HTML itself or an asset path; the HTML is
 * then cleaned with Jsoup on a background thread and handed back to the main thread to load, with
 * a loading tip shown in between.
 */
package tai.mengzhu.circle.activity;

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

import quick.search.reader.ad.AdActivity;
import quick.search.reader.data.AssetReader;
import quick.search.reader.entity.DataModel;
import quick.search.reader.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
   
    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    /**
     * The model extra is required: initData reads its title straight away.
     */
    public static void startArticleDetail(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
   /**
    * Like startArticleDetail but also passes type; only 0 and 1 lead to a page being loaded.
    */
   public static void startArticleDetailWithType(Context context,DataModel model, int type) {
      Intent intent = new Intent(context, ArticleDetailActivity.class);
      intent.putExtra("model", model);
      intent.putExtra("type", type);
      context.startActivity(intent);
   }
    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        DataModel dataModel = (DataModel) getIntent().getSerializableExtra("model");
        // A missing type extra counts as 0, so pages opened through startArticleDetail show
        // content directly.
        int type = getIntent().getIntExtra("type",0);
        topBar.setTitle(dataModel.title);
        String content=null;
        // Type 0 shows the content as is and 1 reads it as an asset path through AssetReader. Any other
        // value returns before loading, leaving the page empty.
        switch (type)
        {
            case 0:
                content =dataModel.content;
                break;
            case 1:
               content = AssetReader.readAsset(dataModel.content);
                break;
            default:
                return;
        }
        loadArticleContent(content);
    }

    /**
     * Parses and rewrites on a new thread so the UI is not blocked; only the finished string
     * crosses back through topBar.post. Images lose their style and get width 100% with auto
     * height so they fit the view width, links lose href so tapping them goes nowhere, and
     * elements with class reply-read are removed.
     */
    private void loadArticleContent(String content) {
        showTip("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document doc = Jsoup.parse(content);
                Elements images = doc.getElementsByTag("img");
                for (Element image : images) {
                    image.removeAttr("style");
                    image.attr("width", "100%").attr("height", "auto");
                }
                Elements links = doc.getElementsByTag("a");
                for (Element link : links) {
                    link.removeAttr("href");
                }
                Elements relatedPage=doc.getElementsByClass("reply-read");
                if (relatedPage!=null){
                    relatedPage.remove();
                }
                String html = doc.html();
                // The tip dialog and the WebView are touched only here, on the main thread.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissTipDialog();
                        webView.loadDataWithBaseURL(null,html, "text/html", "utf-8",null);
                    }
                });
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }
}
