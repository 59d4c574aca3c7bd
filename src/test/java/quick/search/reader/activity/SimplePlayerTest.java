/*
 * Checks the video player screen using Robolectric's fake MediaPlayer. play() registers a
 * 60-second media entry for the test URL, records every player created, starts the activity with a
 * title and the URL in rawId, then idles the app so preparing and starting can run. The tests then
 * read the shadow player's data source and state and look for text anywhere in the window.
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import quick.search.reader.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Built from the same URL that play() passes as rawId, so the player's data source can be
     * compared by equality.
     */
    private final DataSource video = DataSource.toDataSource(RuntimeEnvironment.getApplication(),
            Uri.parse("http://127.0.0.1/video/a.mp4"), null);

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    private ActivityController<SimplePlayer> play() {
        // A 60000 ms duration with 0 preparation delay, so the fake player is ready at once.
        ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", "第一集").putExtra("rawId", "http://127.0.0.1/video/a.mp4");
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        AppDriver.idle();
        return controller;
    }

    private static boolean shows(SimplePlayer player, String text) {
        // Searches every TextView under the decor view, which takes in the title bar and the
        // player controls as well as the content.
        for (TextView view : AppDriver.find(player.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playsTheUrlUnderTheTitleAndReleasesOnLeaving() {
        ActivityController<SimplePlayer> controller = play();
        assertEquals("第一集", AppDriver.title(controller.get()));
        assertTrue(shows(controller.get(), "第一集"));
        // Exactly one player is made and it ends up STARTED; leaving the screen must release it,
        // which moves the shadow to END.
        assertEquals(1, players.size());
        assertEquals(video, players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void backLeavesFullScreenFirst() {
        SimplePlayer player = play().get();
        AppDriver.click(player, "全屏");
        assertTrue(shows(player, "退出全屏"));
        // In full screen the first back press only leaves full screen, and the 退出全屏 text goes
        // away; the second press finishes the activity.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertFalse(shows(player, "退出全屏"));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
