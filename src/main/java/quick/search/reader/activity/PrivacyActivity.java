/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start puts on the intent. initData sets up the WebView, then calls loadPrivacyPolicy or
 * loadUserAgreement. These ask the server for a page path and load ApiConfig.baseUrl plus that
 * path, or fall back to a bundled asset page on a non-200 code or an error. Each page that
 * finishes loading then gets two JavaScript calls that pass in the company and app names.
 */
package quick.search.reader.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import http.request.BaseRequest;
import http.request.UrlRequest;

import io.reactivex.observers.DisposableObserver;

import quick.search.reader.R;
import quick.search.reader.base.BaseActivity;
import quick.search.reader.entity.ApiConfig;
import quick.search.reader.entity.ChannelIdConfig;
import quick.search.reader.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
       // A missing extra reads as 0 and so shows the privacy policy.
       int type = getIntent().getIntExtra("type", 0);

        // evaluateJavascript in onPageFinished needs JavaScript enabled to have any effect on the
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page load, the bundled fallback included; the result
                // values of both calls are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.company_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                    }
                });

                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                    }
                });

            }
        });
        // Any nonzero type, not only 1, selects the user agreement.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Shows a loading tip and asks the server for the policy page registered under the "umengid"
     * value below and the current channel id.
     */
    private void loadPrivacyPolicy() {
        showTip("加载中...");
        UrlRequest request = BaseRequest.createRequest("api/getPolicyInfo");
        request.addQuery("umengid", "quick.search.reader");
        request.addQuery("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel infoModel) {
                        System.out.println("onNext: " + infoModel);
                        dismissTipDialog();
                        // A 200 code loads ApiConfig.baseUrl joined to the returned page path; any
                        // other code falls back to the bundled asset.
                        if (infoModel.getCode() == 200) {
                            webView.loadUrl(ApiConfig.baseUrl + infoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        // dismissTipDialog is also called in onNext and onError, so the tip is
                        // closed on whichever callback ends the request.
                        dismissTipDialog();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissTipDialog();
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    private void loadUserAgreement() {
        showTip("加载中...");
        UrlRequest request = BaseRequest.createRequest("api/getPolicyInfo");
        // Differs from loadPrivacyPolicy only in this "umengid" value and in the asset used as the
        // fallback.
        request.addQuery("umengid", "quick.search.reader.UserRule");
        request.addQuery("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel infoModel) {
                        System.out.println("onNext: " + infoModel);
                        dismissTipDialog();
                        if (infoModel.getCode() == 200) {
                            webView.loadUrl(ApiConfig.baseUrl + infoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissTipDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissTipDialog();
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                });
    }

    /**
     * Entry point for other screens: type 0 opens the privacy policy and any other value the user
     * agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
