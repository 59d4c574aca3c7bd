package quick.search.reader.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import e.a.a.g.a;

import http.request.p;
import http.request.r;

import org.litepal.R;

import quick.search.reader.base.BaseActivity;
import quick.search.reader.entity.ChannelIdConfig;
import quick.search.reader.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(quick.search.reader.R.id.webView)
    WebView webView;
    @BindView(quick.search.reader.R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return 2131427473;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
       int type = getIntent().getIntExtra("type", 0);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(2131689515) + "')", new ValueCallback<String>() {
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
        if (type == 0) {
            topBar.n("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.n("用户协议");
            loadUserAgreement();
        }
        topBar.j().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        showTip("加载中...");
        p request = p.n("api/getPolicyInfo");
        request.d("umengid", "quick.search.reader");
        request.d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) request).b(PolicyInfoModel.class)
                .g(h_2.c(this)))
                .a(new a<PolicyInfoModel>() {
                    @Override
                    public void d(PolicyInfoModel infoModel) {
                        System.out.println("onNext: " + infoModel);
                        dismissTipDialog();
                        if (infoModel.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/" + infoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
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
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    private void loadUserAgreement() {
        showTip("加载中...");
        p request = p.n("api/getPolicyInfo");
        request.d("umengid", "quick.search.reader.UserRule");
        request.d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) request).b(PolicyInfoModel.class)
                .g(h_2.c(this)))
                .a(new a<PolicyInfoModel>() {
                    @Override
                    public void d(PolicyInfoModel infoModel) {
                        System.out.println("onNext: " + infoModel);
                        dismissTipDialog();
                        if (infoModel.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/" + infoModel.getObj().getPageUrl());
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

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
