/*
 * Adds a 3dp-high progress strip as a child at the top-left of a WebView and drives it from the
 * chrome client's progress callback. The strip is hidden once loading reaches 100 and shown for
 * any lower value.
 */
package quick.search.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * WebView with a ProgressView strip along its top edge that follows the page loading progress.
 */
public class ProgressWebView extends WebView {

    private final ProgressView progressView;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        int height = QMUIDisplayHelper.dp2px(context, 3);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // Any later setWebChromeClient call replaces this client, and the strip then stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressView.setProgress(newProgress);
                progressView.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
