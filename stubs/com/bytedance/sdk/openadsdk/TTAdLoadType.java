package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's TTAdLoadType (com.bytedance.sdk.openadsdk), which no registry serves.
 */
public enum TTAdLoadType {
    LOAD
}
