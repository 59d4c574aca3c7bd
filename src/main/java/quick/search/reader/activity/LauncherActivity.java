/*
 * Runs the app's start-up sequence: fetch remote configuration, decide whether ads may show, start
 * analytics and the ad SDK, show a splash ad once one renders, then open MainActivity. initData
 * chooses between two config fetches. loadAppConfig first fills in the ad slot ids; loadAdConfig
 * uses the ids already stored. Both write shared static state on AdConfig and AdActivity, retry
 * through the common retryCount, and then reach showMain. showMain waits 500 ms and calls
 * initAdSdk, which either goes straight to goToMain or initialises the SDK and calls loadSplashAd.
 * The blocked, SDK-failure, load-failure, render-failure and ad-close paths all end in goToMain,
 * which opens MainActivity and finishes this screen.
 */
package quick.search.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import http.request.BaseRequest;
import http.request.UrlRequest;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import quick.search.reader.MainActivity;
import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.ad.AdSdkHelper;
import quick.search.reader.ad.ScreenUtils;
import quick.search.reader.base.BaseActivity;
import quick.search.reader.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {

    /**
     * Parent view for the splash ad: it is filled and made visible only in onSplashRenderSuccess,
     * and emptied in goToMain.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter shared by both config requests and never reset. Under steady errors the
     * trace is: fail (1→2, retry), fail (2→3, retry), fail (3 > 2, showMain), so three requests
     * are made in all.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // When the system brings this launcher to the front of a task that is already running, it
        // closes at once, so the config fetch, the ad reset and the ad flow do not run a second
        // time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 重置广告状态
        AdActivity.lastInterstitialTime = 0;
        // These fields are static on AdActivity, so values from an earlier launch in the same
        // process would carry over; zeroing both times and allowing interstitials gives each start
        // a fresh ad state.
        AdActivity.lastAdTime = 0;
        AdActivity.interstitialAllowed = true;

        // An app id equal to the string "1", or a missing splash slot id, sends start-up through
        // loadAppConfig to fetch the ids first; otherwise the stored app id is the lookup key for
        // loadAdConfig.
        if ("1".equals(AdConfig.getAdAppId())
                || TextUtils.isEmpty(AdConfig.getSplashSlotId())) {
            loadAppConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            loadAdConfig();
        }

    }

    /**
     * Overridden so that every finish of this screen, the early one in initData and the one in
     * goToMain alike, drops the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        // 禁用过渡动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so the no-title and
        // full-screen settings come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Fetches the config stored under the current app id and derives adBlocked, adMode, the ad
     * interval and adAvailable from it, then hands over to showMain.
     */
    private void loadAdConfig() {
        UrlRequest request = BaseRequest.createRequest("api/queryConfigByKey");
        request.addQuery("key", AdConfig.getAdAppId());
        // RxLife.asOnMain delivers the callbacks on the main thread and ties the subscription to
        // this activity's lifecycle, so onNext can go on to showMain directly.
        request.asClass(AdConfigModel.class).as(RxLife.asOnMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        Log.i("广告TAG", "http--" + model.toString());
                        // In the 200-with-map branch adBlocked is only ever set to true, so a true
                        // value left from earlier stays true. The two else branches below assign
                        // it from closeAd instead and can clear it.
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                // Ads are blocked when "status" is "0" and the entry keyed by the
                                // channelname string resource equals "2.0" in any letter case. For
                                // example, status "0" with channel value "2.0" sets the flag,
                                // while status "1" leaves it as it was.
                                if ("0".equals(obj.get("status")) && "2.0".equalsIgnoreCase(obj.get(getString(R.string.channelname))))
                                    AdConfig.adBlocked = true;
                                if (model.getCloseAd() == 1)
                                    AdConfig.adBlocked = true;
                                // 设置广告模式
                                AdConfig.adMode = model.getVacation();
                                    // getVacation() is the default, and only an "adMode" entry of
                                    // "1" to "5" replaces it; a missing entry or a value such as
                                    // "7" keeps the vacation value.
                                    String adModeValue = obj.get("adMode");
                                    if ("1".equals(adModeValue)) {
                                        AdConfig.adMode = 1;
                                    } else if ("2".equals(adModeValue)) {
                                        AdConfig.adMode = 2;
                                    } else if ("3".equals(adModeValue)) {
                                        AdConfig.adMode = 3;
                                    } else if ("4".equals(adModeValue)) {
                                        AdConfig.adMode = 4;
                                    } else if ("5".equals(adModeValue)) {
                                        AdConfig.adMode = 5;
                                    }

                                // "adDelay" is in minutes, so "5" gives 5 × 60 × 1000 = 300000 ms.
                                // A missing or empty entry, or one such as "abc" that fails to
                                // parse, leaves adIntervalMs unchanged.
                                String adInterval = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adInterval)) {
                                    try {
                                        int intervalMinutes = Integer.parseInt(adInterval);
                                        AdActivity.adIntervalMs = intervalMinutes * 60 * 1000; // 转换为毫秒
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Java groups this as (adMode != 3 && "zol" empty) ||
                                // !isHuaweiDevice(). When isHuaweiDevice() returns false, ads are
                                // available whatever the rest says. When it returns true, they are
                                // available only if adMode is not 3 and "zol" is missing or empty,
                                // so adMode 3 gives false.
                                if (AdConfig.adMode != 3 && TextUtils.isEmpty(obj.get("zol")) || !AdConfig.isHuaweiDevice()) {
                                    AdConfig.adAvailable = true;
                                }else{
                                    AdConfig.adAvailable = false;
                                }

                            } else {
                                // With no map, the flag follows closeAd alone, so a value of 0
                                // clears an earlier block.
                                AdConfig.adBlocked = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adBlocked = model.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the third failure, start-up continues with whatever AdConfig
                        // already holds instead of retrying again.
                        if (retryCount > 2) {
                            showMain();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }
                    }
                });
    }

    /**
     * Starts analytics with AdConfig.appId and the channelname resource. It is reached only
     * through initAdSdk after the block check, so when ads are blocked analytics is not
     * initialised here.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appId,
                getString(R.string.channelname),
                UMConfigure.DEVICE_TYPE_PHONE,
                "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        if (AdConfig.adBlocked) {
            goToMain();
            return;
        }

        // 初始化友盟
        initUmeng();
        Log.i("广告TAG", "开始初始化");
        // 使用封装类 初始化 穿山甲广告SDK
        AdSdkHelper.initSdk(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String message) {
                // An SDK init failure records ads as blocked. goToMain is posted through
                // runOnUiThread because it starts an activity and changes views.
                Log.i("广告TAG", "初始化失败");
                AdConfig.adBlocked = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToMain();
                    }
                });
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                // adAvailable comes from the config step; when it is false the SDK stays
                // initialised but no splash ad is requested.
                if (AdConfig.adAvailable) {
                    loadSplashAd();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }
            }
        });
    }

    private void loadSplashAd() {
        if (!AdSdkHelper.isSdkReady()) return;

        // The express size is given in dp (the screen width in dp, and the height converted from
        // pixels), while the image size stays in raw pixels, matching the units the two AdSlot
        // setters take.
        int widthPixels = ScreenUtils.getScreenWidth(this);
        int heightPixels = ScreenUtils.getScreenHeight(this);
        float expressDpWidth = ScreenUtils.getScreenWidthDp(this);
        float expressDpHeight = ScreenUtils.pxToDp(this,heightPixels);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashSlotId())
                .setExpressViewAcceptedSize(expressDpWidth, expressDpHeight)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        AdSdkHelper.getAdManager().createAdNative(this).loadSplashAd(
                adSlot,
                new TTAdNative.CSJSplashAdListener() {
                    // Nothing happens on load; the ad is placed on screen only after it has
                    // rendered, in onSplashRenderSuccess.
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                        goToMain();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                      if (csjSplashAd == null) return;

                        mSplashContainer.setVisibility(View.VISIBLE);
                        // 展示广告，并且传入广告展示的父容器
                        csjSplashAd.showSplashView(mSplashContainer);
                        // 设置广告状态监听
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd ad) {
                                Log.d("广告TAG", "onAdShow");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd ad) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            // Every close type ends the splash and opens MainActivity; show and
                            // click events are only logged.
                            @Override
                            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                goToMain();
                            }
                        });
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                        goToMain();
                    }


                },
                5000 // 超时时间
        );
    }

    /**
     * Fetches config under the fixed key "quick.search.reader" and stores the slot ids from the
     * map. It then applies the same closeAd, adMode, adDelay and adAvailable rules as
     * loadAdConfig, but without the "status"/channel check.
     */
    private void loadAppConfig() {
        UrlRequest request = BaseRequest.createRequest("api/queryConfigByKey");
        request.addQuery("key", "quick.search.reader");
        request.asClass(AdConfigModel.class).as(RxLife.asOnMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                // Each id comes from the map entry named in the call. A missing
                                // entry passes null to the setter, and a missing splash id later
                                // makes showMain block ads.
                                AdConfig.setAdAppId(obj.get("appName"));
                                AdConfig.setSplashSlotId(obj.get("huawei"));
                                AdConfig.setInterstitialSlotId(obj.get("vivo"));
                                AdConfig.setFullscreenSlotId(obj.get("xiaomi"));
                                AdConfig.setBannerSlotId(obj.get("oppo"));
                                AdConfig.setNativeSlotId(obj.get("three"));

                                if (model.getCloseAd() == 1) {
                                    AdConfig.adBlocked = true;
                                }

                                // 设置广告模式
                                AdConfig.adMode = model.getVacation();
                                String adModeValue = obj.get("adMode");
                                if ("1".equals(adModeValue)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adModeValue)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adModeValue)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adModeValue)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adModeValue)) {
                                    AdConfig.adMode = 5;
                                }

                                String adInterval = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adInterval)) {
                                    try {
                                        AdActivity.adIntervalMs = Integer.parseInt(adInterval) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (AdConfig.adMode != 3 && TextUtils.isEmpty(obj.get("zol")) || !AdConfig.isHuaweiDevice()) {
                                    AdConfig.adAvailable = true;
                                }else{
                                    AdConfig.adAvailable = false;
                                }
                            } else {
                                AdConfig.adBlocked = (model.getCloseAd() == 1);
                            }
                        } else {
                            AdConfig.adBlocked = (model.getCloseAd() == 1);
                        }
                        showMain();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Shares retryCount with loadAdConfig, so the same three-request limit
                        // applies.
                        if (retryCount > 2) {
                            showMain();
                        } else {
                            retryCount++;
                            loadAppConfig();
                        }
                    }
                });
    }

    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adBlocked);
        // TextUtils.isEmpty is true for null as well as for empty text, so a splash id missing
        // from the fetched map also blocks ads.
        if (TextUtils.isEmpty(AdConfig.getSplashSlotId())) AdConfig.adBlocked = true;
        // new Handler() attaches to the calling thread's looper. Both callers run on the main
        // thread through RxLife.asOnMain, so initAdSdk runs there after the 500 ms delay.
        new Handler().postDelayed(() -> initAdSdk(), 500L);
    }

    /**
     * Opens MainActivity, clears any splash views from the container, and then finishes this
     * screen without animation.
     */
    private void goToMain() {
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        // 释放广告资源
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }
}
