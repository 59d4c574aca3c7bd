package quick.search.reader.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;
import quick.search.reader.view.ProgressWebView;

/**
 * bannerView is bound from R.id.banner_view, so the id name differs from the field name.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = c.c(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = c.c(source, R.id.banner_view, "field 'bannerView'", ViewGroup.class);
  }
}
