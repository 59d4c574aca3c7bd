package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for the ad SDK's TTDislikeListView (com.bytedance.sdk.openadsdk), which no registry
 * serves: a plain ListView for the dislike dialog's layout.
 */
public class TTDislikeListView extends ListView {

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
