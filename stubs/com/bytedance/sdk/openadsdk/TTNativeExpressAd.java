package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.Collections;

/**
 * Stand-in for the ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), which no registry
 * serves: render builds a plain placeholder view marked "AD" and hands it to onRenderSuccess. Its
 * dislike reason is "不感兴趣"; when a dislike dialog is set, the view has a control "×" that shows
 * it. One view, so there is no carousel to time.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Collections.singletonList(new FilterWord("不感兴趣")));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public void render() {
        View view = dislikeDialog == null
                ? TTAdNative.placeholder(context, null, null)
                : TTAdNative.placeholder(context, "×", v -> dislikeDialog.show());
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
        }
    }
}
