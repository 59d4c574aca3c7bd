/*
 * Starts each article screen with a DataModel and a type extra, then checks the HTML passed to its
 * WebView. The quick.search.reader screen loads the asset model for type 1 and a database row for
 * type 2. The tai.mengzhu.circle screen takes a row for type 0 and the asset for type 1. clean
 * checks the cleaning common to all cases: images widened to 100%, with no inline styles, links or
 * reply-read blocks left.
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.entity.DataModel;

/** Both article screens: this app's and the other version's (tai.mengzhu.circle). */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    // xiaoshuo/a7.txt carries a styled img, a link and a .reply-read block, as do even xsmodel rows
    private static final DataModel ASSET = DataModel.getNews().get(0);

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void typeOneShowsTheCleanedAssetAndTypeTwoTheCleanedHtml() {
        assertTrue(clean(ArticleDetailActivity.class, ASSET, 1).contains("怎样养成每天读书的习惯"));
        // The first row of the category is used, so the database needs at least one row under it.
        DataModel row = DatabaseHelper.queryByType("历史").get(0);
        String html = clean(ArticleDetailActivity.class, row, 2);
        assertTrue(html.contains(row.title) && html.contains("原文链接"));
    }

    @Test
    public void otherVersionShowsTypeZeroAsHtmlAndTypeOneAsAsset() {
        DataModel row = DatabaseHelper.queryByType("武侠").get(0);
        assertTrue(clean(tai.mengzhu.circle.activity.ArticleDetailActivity.class, row, 0).contains(row.title));
        assertTrue(clean(tai.mengzhu.circle.activity.ArticleDetailActivity.class, ASSET, 1).contains("怎样养成每天读书的习惯"));
    }

    /** Starts the screen as its start helpers do and returns the HTML it gave the web view. */
    private static String clean(Class<? extends Activity> screen, DataModel model, int type) {
        Intent intent = new Intent().putExtra("model", model).putExtra("type", type);
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        // The HTML may be loaded after setup returns, so the main looper runs until the shadow
        // records a load, for up to 30 seconds.
        AppDriver.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<img") && html.contains("width=\"100%\""));
        assertFalse(html.contains("style="));
        assertFalse(html.contains("href"));
        assertFalse(html.contains("reply-read"));
        return html;
    }
}
