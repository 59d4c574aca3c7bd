/*
 * Static ad settings read by AdActivity, AdFragment and AdManager. They hold the slot ids behind
 * getters and setters, global on/off flags, and the adMode number that selects which ads appear.
 */
package quick.search.reader.ad;

import quick.search.reader.App;
import quick.search.reader.R;

public class AdConfig {

    public static String appId = "YOUR_APP_KEY";

    private static String adAppId = "YOUR_PANGLE_APP_ID";

    private static String splashSlotId = "YOUR_SPLASH_SLOT_ID";

    private static String interstitialSlotId = "";

    private static String fullscreenSlotId = "YOUR_FULLSCREEN_SLOT_ID";

    private static String bannerSlotId = "YOUR_BANNER_SLOT_ID";

    private static String nativeSlotId = "YOUR_NATIVE_SLOT_ID";

    public static boolean adEnabled = true;

    /**
     * When true, AdManager loads nothing and the AdActivity and AdFragment helpers return early,
     * calling onAdFinished where a caller waits for it.
     */
    public static boolean adBlocked = false;

    public static boolean adAvailable = true;

    /**
     * Other classes read this as a plain number. 0 disables the full-screen video in AdActivity,
     * and 2 allows interstitials even on huawei. On huawei, 4 drops the full-screen video and 5
     * drops the banner.
     */
    public static int adMode = 1;

    public static String getAdAppId() {
        return adAppId;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    public static String getFullscreenSlotId() {
        return fullscreenSlotId;
    }

    public static String getNativeSlotId() {
        return nativeSlotId;
    }

    public static String getSplashSlotId() {
        return splashSlotId;
    }

    public static String getInterstitialSlotId() {
        return interstitialSlotId;
    }

    /**
     * Compares the channelname string resource with "huawei" exactly, so any difference in case
     * counts as another channel.
     */
    public static boolean isHuaweiDevice() {
        return "huawei".equals(App.getContext().getString(R.string.channelname));
    }

    public static void setAdAppId(String id) {
        adAppId = id;
    }

    public static void setBannerSlotId(String slotId) {
        bannerSlotId = slotId;
    }

    public static void setFullscreenSlotId(String slotId) {
        fullscreenSlotId = slotId;
    }

    public static void setNativeSlotId(String slotId) {
        nativeSlotId = slotId;
    }

    public static void setSplashSlotId(String slotId) {
        splashSlotId = slotId;
    }

    public static void setInterstitialSlotId(String slotId) {
        interstitialSlotId = slotId;
    }
}
