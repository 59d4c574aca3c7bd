package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk), which no registry serves: init
 * keeps the config and succeeds when it names an app id; start then makes the SDK ready and calls
 * success, or calls fail when no such config was given. updateAdConfig replaces the data string.
 * No network is used.
 */
public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig adConfig;
    private static boolean ready;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public interface Callback extends InitCallback {
    }

    public static boolean init(Context context, TTAdConfig config) {
        adConfig = config;
        return !TextUtils.isEmpty(config.getAppId());
    }

    public static void start(Callback callback) {
        if (adConfig == null || TextUtils.isEmpty(adConfig.getAppId())) {
            callback.fail(-1, "app id is empty");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void updateAdConfig(TTAdConfig config) {
        if (adConfig == null) {
            adConfig = config;
        } else {
            adConfig.setData(config.getData());
        }
    }

    /** The config the SDK holds now (init's, with updateAdConfig's data). */
    public static TTAdConfig getAdConfig() {
        return adConfig;
    }
}
