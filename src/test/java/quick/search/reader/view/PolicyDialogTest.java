/*
 * Tests the consent dialog that StartActivity shows. Accepting it must start LauncherActivity and
 * finish StartActivity, and a later launch must skip the dialog. Declining must finish
 * StartActivity without starting anything, and the dialog must come back on the next launch. The
 * dialog's two clickable links must each open PrivacyActivity with a different "type" extra.
 */
package quick.search.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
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

    @Before
    public void setUp() {
        // Runs before every test. The dialog counts below depend on one test's consent choice not
        // carrying into another.
        AppDriver.reset();
    }

    @Test
    public void acceptOpensLauncherAndNextStartSkipsTheDialog() {
        StartActivity start = AppDriver.launch();
        AppDriver.acceptConsent();
        AppDriver.started(start, LauncherActivity.class);
        assertTrue(start.isFinishing());

        StartActivity again = AppDriver.launch();
        // Only the first launch's dialog has been shown. The stored acceptance makes the second
        // launch go straight to LauncherActivity without asking again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AppDriver.started(again, LauncherActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void declineFinishesAndIsAskedAgain() {
        StartActivity start = AppDriver.launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue(start.isFinishing());
        // Null means the decline started no activity at all, not even the launcher.
        assertNull(shadowOf(start).getNextStartedActivity());

        AppDriver.launch();
        // Two dialogs across the two launches: declining stored nothing, so the second launch asks
        // again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void linksOpenTheAgreementAndThePrivacyPage() {
        StartActivity start = AppDriver.launch();
        StringBuilder opened = new StringBuilder();
        for (TextView view : AppDriver.find(AppDriver.dialog(), TextView.class)) {
            // Text that is not Spanned can hold no links. Null gives an empty span array, so the
            // inner loop skips that view.
            Spanned text = view.getText() instanceof Spanned ? (Spanned) view.getText() : null;
            for (ClickableSpan link : text == null ? new ClickableSpan[0] : text.getSpans(0, text.length(), ClickableSpan.class)) {
                link.onClick(view);
                // Each link click must start PrivacyActivity. The returned Intent is read for its
                // "type" extra, which is -1 when the extra is absent.
                Intent page = AppDriver.started(start, PrivacyActivity.class);
                opened.append(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link))).append(page.getIntExtra("type", -1));
            }
        }
        // Spans are visited in the dialog's view and text order. The user-agreement link must send
        // type 1 and the privacy-policy link type 0.
        assertEquals("《用户协议》1《隐私政策》0", opened.toString());
    }
}
