package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's PersonalizationPrompt (com.bytedance.sdk.openadsdk), which no registry
 * serves: only the type is used; the stand-in gives no prompt.
 */
public class PersonalizationPrompt {
}
