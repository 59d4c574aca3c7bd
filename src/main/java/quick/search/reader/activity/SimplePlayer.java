/*
 * Plays a video whose source id and title arrive as intent extras, using a NiceVideoPlayer driven
 * by a TxVideoPlayerController. The title shows in both the top bar and the controller. The
 * overridden r() runs the player's own a() when its e() returns true, and only otherwise falls
 * back to the parent's r().
 */
package quick.search.reader.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while the activity is still being torn down.
        f_2.a().b();
        super.onDestroy();
    }

    @Override
    protected void r() {
        // When the player exists and e() returns true, a() runs and the parent's r() is skipped.
        if (videoPlayer != null && videoPlayer.e()) {
            videoPlayer.a();
            return;
        }
        super.r();
    }

    @Override
    protected void initData() {
        initPlayer();
    }

    private void initPlayer() {
        String titleName = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");

        topBar.setTitle(titleName);

        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.topbar_left_btn).setOnClickListener(this::onBackClick);
        videoPlayer.setPlayerType(222);
        videoPlayer.l(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(titleName);
        videoPlayer.setController(controller);
        // Called last, after the source, player type and controller are set.
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }
}
