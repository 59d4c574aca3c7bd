package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {

    private static final String URL = "http://127.0.0.1/video/a.mp4";

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<SimplePlayer> controller;
    private SimplePlayer player;

    @Before
    public void setUp() {
        AdConfig.adBlocked = true;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApplicationProvider.getApplicationContext(),
                Uri.parse(URL), null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SimplePlayer.class)
                .putExtra("title", "第一集").putExtra("rawId", URL);
        controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        player = controller.get();
        AppDriver.idle();
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.setCreateListener(null);
    }

    @Test
    public void playsTheUrlUnderTheTitleAndReleasesOnLeaving() {
        assertEquals("第一集", ((QMUITopBarLayout) player.findViewById(R.id.top_bar)).getTitleView().getText().toString());
        assertTrue(shows("第一集"));
        assertEquals(1, players.size());
        ShadowMediaPlayer media = players.get(0);
        assertEquals(DataSource.toDataSource(player, Uri.parse(URL), null), media.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, media.getState());
    }

    @Test
    public void backLeavesFullScreenFirst() {
        AppDriver.click(player, "全屏");
        assertTrue(shows("退出全屏"));
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertFalse(shows("退出全屏"));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    private boolean shows(String text) {
        for (TextView view : AppDriver.find(player.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }
}
