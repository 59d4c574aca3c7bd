/*
 * Base activity that gates and triggers ads through AdManager, using static fields shared by every
 * subclass instance. loadAds and loadBannerAd apply the adBlocked check and a shared one-hour
 * interval before showing a full-screen video and banners. showInterstitialAd records the
 * requesting class name, and onAdFinished runs only when a matching AdCloseEvent arrives. Each
 * instance registers with EventBus in onCreate and unregisters in onDestroy, so close events reach
 * only live activities.
 */
package quick.search.reader.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.search.reader.base.BaseActivity;

/**
 * 广告基类，用于对广告的展示进行控制
 */
public abstract class AdActivity extends BaseActivity {
    public static boolean interstitialAllowed = true;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms. After one ad, any loadAds or loadBannerAd call from any
     * subclass within the next hour shows nothing.
     */
    public static long adIntervalMs = 60 * 60 * 1000;
    public static long lastInterstitialTime = 0;
    /**
     * Starts at 0, so the first call after launch passes the interval check.
     */
    public static long lastAdTime = 0;

    /**
     * Set when a full-screen video is requested, and cleared by adDialogClose when AdManager posts
     * AdDialogCloseEvent.
     */
    protected boolean adDialogShowing = false;

    /**
     * Class name of the activity or fragment waiting for an ad to close; AdFragment also reads and
     * clears it.
     */
    public static String currentAdActivityName;

    private void showFullScreenAd() {
        // adMode 0 disables the full-screen video everywhere, and adMode 4 disables it on the
        // huawei channel only.
        if (AdConfig.adMode == 0 || (AdConfig.isHuaweiDevice() && AdConfig.adMode == 4)) {
            return;
        }
        adDialogShowing = true;
        AdManager.getInstance().setActivity(this).loadFullScreenVideo();
    }

    private void showBannerAd(ViewGroup adBanner) {
        if (AdConfig.isHuaweiDevice() && AdConfig.adMode == 5) {
            return;
        }
        AdManager.getInstance().setActivity(this).showBannerAd(adBanner);
    }

    protected void onAdFinished() {
        // 广告结束后执行子类的方法
    }

    /**
     * 加载广告，在用户被阻止或不满足间隔时间时不展示广告
     *
     * @param adBanner 横幅广告容器
     * @param extraAdBanner 广告模式不为 0 时额外展示横幅广告的容器
     */
    protected void loadAds(final ViewGroup adBanner, final ViewGroup extraAdBanner) {
        // 检查用户是否被阻止，若被阻止则不展示广告
        if (AdConfig.adBlocked) {
            return;
        }
        // 检查广告间隔时间
        if (System.currentTimeMillis() - lastAdTime < adIntervalMs) {
            return;  // 在广告间隔时间内，不展示广告
        }
        // 更新最后广告时间并展示广告
        lastAdTime = System.currentTimeMillis();
        showFullScreenAd();
        if (AdConfig.adMode != 0) {
            showBannerAd(extraAdBanner);
        }
        showBannerAd(adBanner);
    }

    protected void loadBannerAd(final ViewGroup adViewGroup) {
        // 检查用户是否被阻止，若被阻止则不展示广告
        if (AdConfig.adBlocked) {
            return;
        }

        // 检查广告间隔时间
        if (System.currentTimeMillis() - lastAdTime < adIntervalMs) {
            return; // 在广告间隔时间内，不展示广告
        }

        // 更新最后广告时间并展示广告
        lastAdTime = System.currentTimeMillis();
        showFullScreenAd();
        showBannerAd(adViewGroup);
    }

    protected void showInterstitialAd() {
        // 检查用户是否被阻止，若被阻止则直接结束展示
        if (AdConfig.adBlocked) {
            onAdFinished();
            return;
        }
        // 展示广告
        currentAdActivityName = this.getClass().getName();
        // Shown when adMode is 2 or the channel is not huawei. Otherwise onAdFinished runs at
        // once, so the caller still continues.
        if (AdConfig.adMode == 2 || !AdConfig.isHuaweiDevice()) {
            AdManager.getInstance().setActivity(this).showFullScreenAd();
            // 广告关闭后通过 adClose 执行子类的方法
        } else {
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Only the class that requested the ad reacts. The name is cleared first, so a second live
        // instance of the same class then compares against null and does nothing.
        if (getClass().getName().equals(currentAdActivityName)) {
            currentAdActivityName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
