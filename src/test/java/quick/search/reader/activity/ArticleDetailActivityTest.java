package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;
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
import quick.search.reader.ad.AdConfig;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before
    public void setUp() {
        AdConfig.adBlocked = true;
    }

    @Test
    public void typeOneShowsTheCleanedAsset() {
        // xiaoshuo/a7.txt carries a styled img, a link and a .reply-read block
        String html = shownHtml(DataModel.getData2().get(0), 1);
        assertTrue(html.contains("怎样养成每天读书的习惯"));
        assertClean(html);
    }

    @Test
    public void typeTwoShowsTheCleanedHtml() {
        DataModel row = DatabaseHelper.queryByType("历史").get(0);
        assertTrue(row.content.contains("href=") && row.content.contains("style=") && row.content.contains("reply-read"));
        String html = shownHtml(row, 2);
        assertTrue(html.contains(row.title));
        assertTrue(html.contains("原文链接"));
        assertClean(html);
    }

    private static String shownHtml(DataModel model, int type) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("model", model).putExtra("type", type);
        intent.setClassName("quick.search.reader", ArticleDetailActivity.class.getName());
        Activity page = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        AppDriver.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    static void assertClean(String html) {
        assertTrue(html.contains("<img"));
        assertTrue(html.contains("width=\"100%\""));
        assertFalse(html.contains("style="));
        assertFalse(html.contains("href"));
        assertFalse(html.contains("reply-read"));
    }
}
