package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the video player library's controller (the library is served by no registry): a
 * layer over the video with the title at the top and a full-screen toggle at the bottom; a tap
 * elsewhere pauses or resumes playback.
 */
public class TxVideoPlayerController extends FrameLayout {
    NiceVideoPlayer player;
    private final TextView title;
    private final TextView fullScreen;

    public TxVideoPlayerController(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setTextColor(Color.WHITE);
        fullScreen.setPadding(padding, padding, padding, padding);
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.e()) player.a();
                else player.enterFullScreen();
            }
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.togglePlay();
            }
        });
    }

    void setFullScreen(boolean on) {
        fullScreen.setText(on ? "退出全屏" : "全屏");
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
