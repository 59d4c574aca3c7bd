package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's UMConfigure (com.umeng), which no registry serves: this build
 * collects and sends no analytics, so init does nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
