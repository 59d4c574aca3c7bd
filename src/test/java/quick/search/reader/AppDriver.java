package quick.search.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import quick.search.reader.activity.StartActivity;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.ad.AdManager;
import quick.search.reader.ad.AdSdkHelper;
import quick.search.reader.entity.ApiConfig;
import server.ConfigServer;

/**
 * Drives the app under Robolectric the way Android would: starts each screen from the Intent the
 * previous one sent, runs the main looper while the config server answers, clicks views by text.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Robolectric keeps statics from test to test: puts the ad settings back as the config server
     * gives them (stubs/server/config.json) and drops what earlier tests' pages left behind.
     */
    public static void reset() {
        AdConfig.adBlocked = false;
        AdConfig.adAvailable = true;
        AdConfig.adMode = 1;
        AdConfig.setAdAppId("946100001");
        AdConfig.setSplashSlotId("887100002");
        AdConfig.setInterstitialSlotId("946100003");
        AdConfig.setFullscreenSlotId("946100004");
        AdConfig.setBannerSlotId("946100005");
        AdConfig.setNativeSlotId("946100006");
        AdActivity.lastAdTime = 0;
        AdActivity.adIntervalMs = 60 * 1000;
        AdActivity.interstitialAllowed = true;
        AdActivity.currentAdActivityName = null;
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(AdManager.class, "instance", null);
        setStatic(AdSdkHelper.class, "initialized", false);
        setStatic(TTAdSdk.class, "ready", false);
        setStatic(TTAdSdk.class, "adConfig", null);
        // a click switches ButterKnife's clicks off until a posted call that a test may never run
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the config-server stand-in on 127.0.0.1 and points the app's base URL at it. */
    public static ConfigServer startServer() throws IOException {
        ConfigServer server = ConfigServer.start();
        ApiConfig.baseUrl = server.getBaseUrl();
        return server;
    }

    public static StartActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    public static void acceptConsent() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The main screen as Android starts it, with what it posted run. */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Picks the main screen's tab at this index and returns its page. */
    public static View tab(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Asserts that the activity asked for this screen; returns that Intent. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Starts the activity the given one asked for, with that Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, with real time passing, until the condition holds (30 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another one (after an answer of the server, say). */
    public static <T extends Activity> T followWhenStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view under root showing exactly this text. */
    public static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The last text the latest dialog shows: a tip's message. */
    public static String tip() {
        String tip = null;
        for (TextView view : find(dialog(), TextView.class)) {
            tip = view.getText().length() > 0 ? view.getText().toString() : tip;
        }
        return tip;
    }

    /** The title in the activity's top bar. */
    public static String title(Activity activity) {
        return find(activity.getWindow().getDecorView(), QMUITopBarLayout.class).get(0).getTopBar().getTitle().toString();
    }

    /** The view of the list's item at this position, once it is laid out. */
    public static View item(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows the list's adapter holds. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Writes a one-character file, with its folders. */
    public static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("x");
        }
        return file;
    }

    /** Saves what the activity's window shows as a PNG (needs native graphics). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The views of this type under root, depth first. */
    public static <V extends View> ArrayList<V> find(View root, Class<V> type) {
        ArrayList<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
