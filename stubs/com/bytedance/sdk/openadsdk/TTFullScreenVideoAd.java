package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk), which no registry
 * serves: showing puts a plain placeholder marked "AD" over the activity's content, with a close
 * control "关闭" that removes it and fires onAdClose. There is no video.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout[] overlay = new FrameLayout[1];
        overlay[0] = TTAdNative.placeholder(activity, "关闭", v -> {
            content.removeView(overlay[0]);
            if (listener != null) {
                listener.onAdClose();
            }
        });
        overlay[0].setBackgroundColor(Color.WHITE);
        overlay[0].setClickable(true);
        content.addView(overlay[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
