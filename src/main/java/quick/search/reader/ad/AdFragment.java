/*
 * Fragment counterpart of AdActivity: it registers with EventBus for its lifetime and shows native
 * express ads where the activity shows banners. It shares AdActivity.currentAdActivityName, so an
 * AdCloseEvent runs onAdFinished in whichever activity or fragment class asked last. Unlike
 * AdActivity, it applies no time interval.
 */
package quick.search.reader.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.search.reader.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {
    private boolean adDialogShowing = false;
    
    protected void onAdFinished() {
        // 广告结束后执行子类的方法
    }
    
    protected void showBannerAd(final ViewGroup adBanner) {
        if (AdConfig.adBlocked) {
            return;
        }
        // requireActivity throws if the fragment is not attached, so call this only while it is
        // attached.
        AdManager.getInstance().setActivity(requireActivity()).showNativeExpressAd(adBanner);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(AdActivity.currentAdActivityName)) {
            AdActivity.currentAdActivityName = null;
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void showInterstitialAd() {
        if (AdConfig.adBlocked) {
            onAdFinished();
            return;
        }
        // The name is written before the ad is requested, because AdManager posts AdCloseEvent
        // synchronously when ads are gated and the subscriber must already find it.
        AdActivity.currentAdActivityName = this.getClass().getName();
        // 展示广告
        if (AdConfig.adMode == 2 || !AdConfig.isHuaweiDevice()) {
            AdManager.getInstance().setActivity(requireActivity()).showFullScreenAd();
        } else {
            // 不展示广告时直接执行子类的方法
            onAdFinished();
        }
    }
}
