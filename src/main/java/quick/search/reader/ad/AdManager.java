/*
 * Lazy singleton that wraps the ad SDK's TTAdNative to load and display full-screen videos,
 * banners and native express ads. Callers chain setActivity before each show call, and later SDK
 * callbacks use whichever activity was set last. Outcomes flow back to AdActivity and AdFragment
 * through EventBus: AdCloseEvent when an interstitial closes, fails an on-demand load or is gated,
 * and AdDialogCloseEvent when loadFullScreenVideo is skipped. showFullScreenAd shows a cached
 * video if there is one and otherwise loads and shows one; each close starts a preload of the
 * next.
 */
package quick.search.reader.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import quick.search.reader.App;

public class AdManager {

    /**
     * Created on the first getInstance call and held in this static field afterwards.
     */
    private static AdManager instance;
    /**
     * Rechecked by getInstance, which creates it again whenever it is null.
     */
    private TTAdNative adNative;
    private Activity activity;
    /**
     * Preloaded video kept for the next showFullScreenVideo. Only a loadFullScreenVideoAd(false)
     * load sets it, and it is cleared when that video closes.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    private void postAdCloseEvent() {
        // 使用EventBus发送广告关闭事件
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    private AdManager() {
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // A null adNative is recreated on every access, so callers after a failed first creation
        // get another attempt.
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Returns this for chaining; the activity stays referenced here until the next setActivity
     * call.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Loads from the fullscreen slot and shows the video as soon as it loads, without caching it.
     * When adNative is missing, or ads are disabled or blocked, it posts AdDialogCloseEvent
     * instead, so AdActivity clears adDialogShowing.
     */
    public void loadFullScreenVideo() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adBlocked) {
            postAdDialogCloseEvent();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullscreenSlotId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告，" + code + " : "  +  message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd videoAd) {
                videoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * Loads one native express ad sized to the screen width and places its rendered view in
     * container. The container is emptied before loading, on a load error and when a dislike
     * reason is chosen, so a failed or dismissed ad leaves it empty.
     */
    public void showNativeExpressAd(final ViewGroup container) {
        if (!AdConfig.adEnabled || AdConfig.adBlocked || container == null) {
            return;
        }
        container.removeAllViews();

        // 获取屏幕宽度
        float screenWidth = ScreenUtils.getScreenWidth(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeSlotId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidth, 0)
                .build();

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "loadExpressAd code==" + code + ", message = " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the already cleared container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is added only after rendering succeeds, and clearing first
                        // keeps a single ad view in the container.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });

                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom DislikeDialog is attached only when the ad offers at least one filter
                // word.
                if (dislikeInfo != null
                        && dislikeInfo.getFilterWords() != null
                        && !dislikeInfo.getFilterWords().isEmpty()) {

                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setFilterSelectListener(new DislikeDialog.OnFilterSelectListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            container.removeAllViews();
                        }
                    });

                    dislikeDialog.setOnDislikeShowListener(new DislikeDialog.OnDislikeShowListener() {
                    });

                    ad.setDislikeDialog(dislikeDialog);
                }
                // render is called last, after the interaction listener and dialog are attached.
                ad.render();
            }
        });
    }

    /**
     * Loads a video from the interstitial slot. With showOnLoad false it only caches the video in
     * fullScreenVideoAd; with true it shows the video at once and, on close, posts AdCloseEvent
     * and starts a silent preload. Example: the first showFullScreenAd finds no cache and calls
     * this with true. The user closes the video, and loadFullScreenVideoAd(false) caches the next
     * one. The following showFullScreenAd then shows that cached video without a load.
     */
    public void loadFullScreenVideoAd(final boolean showOnLoad) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialSlotId())
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : "  +  message);
                // A caller waiting on onAdFinished would otherwise wait forever, so a failed
                // on-demand load reports a close, while a failed preload stays silent.
                if (showOnLoad) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd videoAd) {
                if (!showOnLoad) {
                    fullScreenVideoAd = videoAd;
                    return;
                }
                videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG","Callback --> FullVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");

                    }

                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");

                        postAdCloseEvent();
                        loadFullScreenVideoAd(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });

                videoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {

            }
        });
    }

    /**
     * Requests three banner ads at the screen width with a height of 0.15 of it, so a width of
     * 1080 gives 162.0, and shows the first ad in container.
     */
    public void showBannerAd(final ViewGroup container) {
        if (!AdConfig.adEnabled || AdConfig.adBlocked) {
            return;
        }

        float screenWidth = ScreenUtils.getScreenWidth(activity);

        // 广告类型参数设置
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerSlotId())
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为3条
                .setExpressViewAcceptedSize(screenWidth, (float) (screenWidth * 0.15)) //期望模板广告view的size
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(final int code, final String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list, or a null first entry, is ignored and leaves the container
                // as it was.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(30 * 100); // 轮播间隔时间为3秒
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // 在渲染成功的回调里展示广告
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }

                });
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setFilterSelectListener(new DislikeDialog.OnFilterSelectListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterword) {
                            container.removeAllViews();
                        }
                    });
                    dislikeDialog.setOnDislikeShowListener(new DislikeDialog.OnDislikeShowListener() {
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }
                ad.render();

            }
        });
    }


    /**
     * Entry point for interstitials. When adNative is missing, ads are disabled or blocked, or
     * AdActivity.interstitialAllowed is false, it posts AdCloseEvent right away so the waiting
     * onAdFinished still runs.
     */
    public void showFullScreenAd() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adBlocked || !AdActivity.interstitialAllowed) {
            postAdCloseEvent();
        } else {
            // Cleared before showing, so later calls are answered with AdCloseEvent until other
            // code sets the flag true again.
            AdActivity.interstitialAllowed = false;
            showFullScreenVideo();
        }
    }

    private void showFullScreenVideo() {
        // No cached video, so load one and show it when it arrives.
        if (fullScreenVideoAd == null) {
            loadFullScreenVideoAd(true);
            return;
        }
        // 设置全屏视频广告交互回调
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("广告TAG","Callback --> FullVideoAd show");

            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");

            }

            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // Dropping the reference before preloading keeps a closed video from being shown a
                // second time.
                fullScreenVideoAd = null;
                postAdCloseEvent();
                loadFullScreenVideoAd(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");

            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

}
