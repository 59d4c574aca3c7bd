/*
 * Initializes and starts the ad SDK and keeps the personalized-ads choice in the "ADNotice" shared
 * preferences. initSdk repeats init until a call succeeds, then runs start and passes the outcome
 * to the caller's callback. AdManager obtains its TTAdManager through getAdManager.
 */
package quick.search.reader.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import quick.search.reader.App;

public class AdSdkHelper {
    /**
     * Holds the result of TTAdSdk.init, so a failed init is tried again on the next initSdk call.
     */
    private static boolean initialized = false;

    private static TTAdConfig buildAdConfig(){
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType()
                .data(buildPersonalAdsData(isPersonalAdsOpen()))
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

    private static void initAndStart(TTAdSdk.Callback callback){
        if(!initialized){
            initialized = TTAdSdk.init(
                    App.getContext(),
                    buildAdConfig());
        }
        startSdk(callback);
    }
    /**
     * callback may be null; both paths check it. When the SDK is already ready, the callback runs
     * synchronously on the calling thread; otherwise it runs from TTAdSdk.start's own callback.
     */
    private static void startSdk(final TTAdSdk.Callback callback){
        if(TTAdSdk.isSdkReady()){
            if(null != callback){
                callback.success();
            }
        }else{
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String message) {
                    if (callback != null) {
                        callback.fail(code, message);
                    }
                }
            });
        }
    }
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    // Personal Ads
    // -------------------------------------------------------------------------------------

    private static String buildPersonalAdsData(boolean isPersonalAds){
        // Builds a one-element JSON array: true yields [{"name":"personal_ads_type","value":"1"}],
        // and false gives the value "0". On a JSON exception it prints the stack trace and returns
        // an empty string.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", isPersonalAds ? "1" : "0");
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Defaults to true when no choice has been saved.
     */
    public static boolean isPersonalAdsOpen(){
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .getBoolean("isOpen", true);
    }

    public static void initSdk(TTAdSdk.Callback callback){
        initAndStart(callback);
    }

    public static boolean isSdkReady(){
        return initialized && TTAdSdk.isSdkReady();
    }

    /**
     * Saves asynchronously with apply, then passes the new data to TTAdSdk.updateAdConfig in a
     * config that sets only the data field.
     */
    public static void setPersonalAds(boolean isOpen){
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit()
                .putBoolean("isOpen",isOpen)
                .apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalAdsData(isOpen))
                .build());
    }
}
