package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk), which no registry serves:
 * the orientation constant the code passes to AdSlot.
 */
public interface TTAdConstant {
    int VERTICAL = 1;
}
