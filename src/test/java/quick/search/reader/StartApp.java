package quick.search.reader;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import quick.search.reader.activity.LauncherActivity;
import quick.search.reader.activity.StartActivity;
import server.ConfigServer;

/**
 * The README's start command: runs the app from its launcher activity with the config-server
 * stand-in on 127.0.0.1, accepts the consent, closes the splash ad and saves each screen reached
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private int screens;

    @Test
    public void start() throws IOException {
        ConfigServer server = AppDriver.startServer();
        try {
            StartActivity start = AppDriver.launch();
            show(start);
            AppDriver.acceptConsent();
            LauncherActivity launcher = AppDriver.follow(start);
            AppDriver.waitFor(() -> launcher.<android.view.ViewGroup>findViewById(R.id.splash_container).getChildCount() > 0);
            show(launcher);
            AppDriver.click(launcher, "关闭");
            MainActivity main = AppDriver.follow(launcher);
            // the banner rule may put a full-screen ad over the first page: close it as a user would
            AppDriver.click(main, "关闭");
            show(main);
        } finally {
            server.stop();
        }
    }

    private void show(Activity activity) throws IOException {
        File file = new File("target/screens", (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        AppDriver.screenshot(activity, file);
        System.out.println("screen " + screens + ": " + activity.getClass().getName() + " \"" + activity.getTitle() + "\" -> " + file);
    }
}
