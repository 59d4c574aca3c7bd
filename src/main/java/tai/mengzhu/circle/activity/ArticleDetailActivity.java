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

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.util.ContentConverter;
import tai.mengzhu.circle.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    ProgressWebView webView;
    @BindView
    ViewGroup bannerView;
   
    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    /**
     * The model extra is required: initViews reads its title straight away.
     */
    public static void startArticleDetail(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
   public static void startArticleDetailWithType(Context context,DataModel model, int type) {
      Intent intent = new Intent(context, ArticleDetailActivity.class);
      intent.putExtra("model", model);
      intent.putExtra("type", type);
      context.startActivity(intent);
   }
    @Override
    protected void initViews() {
        topBar.j().setOnClickListener(view -> onBackClick(view));
        DataModel dataModel = (DataModel) getIntent().getSerializableExtra("model");
        int type = getIntent().getIntExtra("type",0);
        topBar.n(dataModel.title);
        String content=null;
        // Type 0 shows the content as is and 1 passes it through ContentConverter first. Any other
        // value returns before loading, leaving the page empty.
        switch (type)
        {
            case 0:
                content =dataModel.content;
                break;
            case 1:
               content = ContentConverter.convert(dataModel.content);
                break;
            default:
                return;
        }
        loadArticleContent(content);
    }

    private void loadArticleContent(String content) {
        showLoading("加载中...");
        // Parsing runs on a worker thread. The WebView is touched only from the runnable posted
        // back to the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document doc = Jsoup.parse(content);
                Elements es = doc.getElementsByClass("single-content");
                Elements images = doc.getElementsByTag("img");
                for (Element image : images) {
                    // Inline styles are dropped so the 100% width keeps images inside the screen.
                    image.removeAttr("style");
                    image.attr("width", "100%").attr("height", "auto");
                }
                Elements as = doc.getElementsByTag("a");
                for (Element a : as) {
                    // Without href, tapped links have nowhere to navigate.
                    a.removeAttr("href");
                }
                Elements ds=doc.getElementsByClass("reply-read");
                if (ds!=null){
                    ds.remove();
                }
                String content2 = doc.html();
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        webView.loadDataWithBaseURL(null,content2, "text/html", "utf-8",null);
                    }
                });
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }
}
