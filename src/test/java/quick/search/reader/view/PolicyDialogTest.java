package quick.search.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quick.search.reader.AppDriver;
import quick.search.reader.activity.LauncherActivity;
import quick.search.reader.activity.PrivacyActivity;
import quick.search.reader.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void acceptOpensLauncherAndNextStartSkipsTheDialog() {
        StartActivity start = AppDriver.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppDriver.acceptConsent();
        assertEquals(LauncherActivity.class.getName(), next(start).getComponent().getClassName());
        assertTrue(start.isFinishing());

        StartActivity again = AppDriver.launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void declineFinishesAndIsAskedAgain() {
        StartActivity start = AppDriver.launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue(start.isFinishing());
        assertNull(next(start));

        StartActivity again = AppDriver.launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void linksOpenTheAgreementThenThePrivacyPage() {
        StartActivity start = AppDriver.launch();
        TextView message = null;
        for (TextView view : AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if (view.getText().toString().contains("《用户协议》")) {
                message = view;
            }
        }
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        int[] types = {1, 0};
        String[] labels = {"《用户协议》", "《隐私政策》"};
        for (int i = 0; i < 2; i++) {
            assertEquals(labels[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(message);
            Intent intent = next(start);
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", -1));
        }
    }
}
