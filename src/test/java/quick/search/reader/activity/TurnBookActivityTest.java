/*
 * Checks that paging through a text book in the reader stores the reading position in the book's
 * LitePal row. The test writes a 400-line file, saves an SjModel that points at it, and opens the
 * reader with the same extras the app passes. It then taps the right or left part of the page view
 * with synthetic touch events and reloads the row by ID to read num and tatol.
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.entity.SjModel;

@RunWith(RobolectricTestRunner.class)
public class TurnBookActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        AdConfig.adBlocked = true;
    }

    @Test
    public void turningPagesStoresChapterAndPageInTheRow() throws IOException {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.txt");
        try (FileWriter out = new FileWriter(txt)) {
            for (int i = 0; i < 400; i++) {
                out.write("第" + i + "行 天下大势，分久必合，合久必分。\n");
            }
        }
        SjModel book = new SjModel();
        book.name = "演义";
        book.path = txt.getPath();
        // tatol starts at 7 so the test can show paging sets the value rather than adding to it:
        // after two forward taps it reads 2, not 9.
        book.tatol = 7;
        book.save();

        // the extras of TurnBookActivity.start (Tab2FramentTest reads them from a shelf tap)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnBookActivity.class)
                .putExtra("path", book.path).putExtra("title", book.name).putExtra("id", (long) book.id);
        View page = Robolectric.buildActivity(TurnBookActivity.class, intent).setup().get().findViewById(R.id.ss_reader_view);
        // The tap positions depend on the laid-out width, so the test waits until the view has
        // one.
        AppDriver.waitFor(() -> page.getWidth() > 0);
        // A tap at 80% of the width turns forward; the later tap at 20% turns back, taking tatol
        // from 2 to 1 while num stays 0 and the name is kept.
        tap(page, page.getWidth() * 0.8f);
        tap(page, page.getWidth() * 0.8f);
        assertEquals(2, LitePal.find(SjModel.class, book.id).tatol);
        tap(page, page.getWidth() * 0.2f);
        SjModel row = LitePal.find(SjModel.class, book.id);
        assertEquals(0, row.num);
        assertEquals(1, row.tatol);
        assertEquals("演义", row.name);
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP at the same point 50 ms later make one tap; y is fixed at 100.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 100, 0));
    }
}
