/*
 * Drives the quiz screen through its previous and next buttons and its answer boxes, and reads all
 * state back from the views. setUp opens the screen on question set 2 with ads blocked; the
 * interstitial test turns ads back on. current() works out which QueEntity is on screen by
 * matching the question text against getRedChamberQuestions, so tests can check answers and IDs
 * without the activity's own index. box() and mark() map a letter A to D to its ImageView and to
 * the drawable resource that view was last set from.
 */
package quick.search.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.entity.QueEntity;

@RunWith(RobolectricTestRunner.class)
public class DatiActivityTest {

    /**
     * Ordered A, B, C, D because box() indexes it by letter minus 'A', so A is 0 and D is 3.
     */
    private static final int[] BOXES = {R.id.cbA, R.id.cbB, R.id.cbC, R.id.cbD};

    private ActivityController<DatiActivity> controller;
    private DatiActivity quiz;

    @Before
    public void setUp() {
        AppDriver.reset();
        AdConfig.adBlocked = true;
        // Tab3Frament's fourth classic: "clicks" 2 is 红楼梦
        controller = Robolectric.buildActivity(DatiActivity.class,
                new Intent().putExtra("clicks", 2)).setup();
        quiz = controller.get();
    }

    @After
    public void tearDown() {
        // Destroys the activity after each test; setUp builds a fresh one for the next.
        controller.destroy();
    }

    @Test
    public void rightAndWrongAnswersCountAndMarkAndARevisitKeepsTheScore() {
        // Skips multiple-choice questions, since the other test shows clicks on them toggle a
        // selection and leave both counters at 0; the first single-answer question is the one
        // scored.
        while (current().isMulti()) {
            next();
        }
        QueEntity first = current();
        // Clicking the right box raises the right count to 1 and gives that box the yes icon, and
        // cbA is expected to be disabled afterward whichever box was clicked.
        box(first.AnswerTrue).performClick();
        assertEquals("1", text(R.id.update_right));
        assertEquals("0", text(R.id.update_wrong));
        assertEquals(R.drawable.icon_select_yes, mark(first.AnswerTrue));
        assertFalse(quiz.findViewById(R.id.cbA).isEnabled());

        // The do-while presses next at least once, so the second question differs from the first,
        // and then keeps going past any multi question.
        do {
            next();
        } while (current().isMulti());
        QueEntity second = current();
        // Any letter other than the right one is wrong: B when the answer is A, otherwise A.
        String wrong = second.AnswerTrue.equals("A") ? "B" : "A";
        box(wrong).performClick();
        assertEquals("1", text(R.id.update_right));
        assertEquals("1", text(R.id.update_wrong));
        assertEquals(R.drawable.icon_select_yes, mark(second.AnswerTrue));
        assertEquals(R.drawable.icon_select_no, mark(wrong));

        // Walks back with 上一题 until the first scored question returns; the counters must still
        // read 1 and 1, so a revisit neither resets nor recounts, and only the right letter keeps
        // its yes mark.
        while (current().ID != first.ID) {
            AppDriver.click(quiz, "上一题");
        }
        assertEquals("1", text(R.id.update_right));
        assertEquals("1", text(R.id.update_wrong));
        for (String letter : new String[] {"A", "B", "C", "D"}) {
            assertEquals(letter.equals(first.AnswerTrue) ? R.drawable.icon_select_yes : R.drawable.icon_select, mark(letter));
        }
        assertFalse(box(first.AnswerTrue).isEnabled());
    }

    @Test
    public void theSetOfClicksShowsJudgeAsTwoOptionsAndMultiToggles() {
        assertEquals("红楼梦", AppDriver.title(quiz));
        Set<Integer> shown = new HashSet<>();
        // Presses next size minus 1 times and records the ID shown at each step; comparing that
        // with the IDs of the whole set checks that the walk reaches every question.
        for (int i = 0; i < QueEntity.getRedChamberQuestions().size(); i++) {
            QueEntity q = current();
            shown.add(q.ID);
            // Judge questions hide option C and box D and label A and B as 正确 and 错误; every other
            // question shows all four options.
            int cd = q.isJudge() ? View.GONE : View.VISIBLE;
            assertEquals(cd, quiz.findViewById(R.id.optionC).getVisibility());
            assertEquals(cd, quiz.findViewById(R.id.cbD).getVisibility());
            if (q.isJudge()) {
                assertEquals("A : 正确", text(R.id.optionA));
                assertEquals("B : 错误", text(R.id.optionB));
            } else {
                assertEquals("C : " + q.An3, text(R.id.optionC));
            }
            // On a multi question, clicking A once and C twice leaves A selected and C cleared
            // because each click toggles. The marks still read yes on A and no on C, and the
            // counters stay at 0.
            if (q.isMulti()) {
                box("A").performClick();
                box("C").performClick();
                box("C").performClick();
                assertTrue(box("A").isSelected());
                assertFalse(box("C").isSelected());
                assertEquals(R.drawable.icon_select_yes, mark("A"));
                assertEquals(R.drawable.icon_select_no, mark("C"));
                assertEquals("0", text(R.id.update_right));
                assertEquals("0", text(R.id.update_wrong));
            }
            // No press after the last question, where next would only raise the end-of-set tip
            // checked in the next test.
            if (i < QueEntity.getRedChamberQuestions().size() - 1) {
                next();
            }
        }
        Set<Integer> expected = new HashSet<>();
        for (QueEntity q : QueEntity.getRedChamberQuestions()) {
            expected.add(q.ID);
        }
        assertEquals(expected, shown);
    }

    @Test
    public void firstAndLastQuestionsTellSoAndStay() {
        QueEntity first = current();
        // Going back from the first question shows a tip and keeps the same question on screen;
        // going forward from the last does the same further down.
        AppDriver.click(quiz, "上一题");
        assertEquals("已经是第一题了", AppDriver.tip());
        assertEquals(first.ID, current().ID);
        // a second tip within the second: each closes a second after it opened
        AppDriver.click(quiz, "上一题");
        // Moving the main looper on by one second lets each pending close run, so every dialog
        // shown so far must be hidden by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Dialog tip : ShadowDialog.getShownDialogs()) {
            assertFalse(tip.isShowing());
        }

        // Size minus 1 presses from the first question reach the last one.
        for (int i = 1; i < QueEntity.getRedChamberQuestions().size(); i++) {
            next();
        }
        QueEntity last = current();
        AppDriver.click(quiz, "下一题");
        assertEquals("已经是最后一题了", AppDriver.tip());
        assertEquals(last.ID, current().ID);
    }

    @Test
    public void nextOnQuestionFiveWaitsForTheInterstitialOnce() {
        // Turns ads on for this test only; setUp blocks them everywhere else.
        AdConfig.adBlocked = false;
        // Four presses move from question 1 to question 5.
        for (int i = 0; i < 4; i++) {
            next();
        }
        QueEntity fifth = current();
        // On question five the next press stays put, with the interstitial in the way; only
        // closing it with 关闭 moves on to question six.
        AppDriver.click(quiz, "下一题");
        assertEquals(fifth.ID, current().ID);

        AppDriver.click(quiz, "关闭");
        QueEntity sixth = current();
        assertTrue(sixth.ID != fifth.ID);

        // the ad comes once: even with interstitials allowed again, 5 -> 6 goes straight on
        AdActivity.interstitialAllowed = true;
        AppDriver.click(quiz, "上一题");
        AppDriver.click(quiz, "下一题");
        assertEquals(sixth.ID, current().ID);
    }

    /** The entity of the question on screen, matched by its text. */
    private QueEntity current() {
        String shown = text(R.id.tvQuestion);
        for (QueEntity q : QueEntity.getRedChamberQuestions()) {
            if (q.Question.equals(shown)) {
                return q;
            }
        }
        // Throws rather than returning null, so a question that is not in this set fails the test
        // at once.
        throw new AssertionError("not a 红楼梦 question: " + shown);
    }

    private void next() {
        AppDriver.click(quiz, "下一题");
    }

    private ImageView box(String letter) {
        // charAt(0) - 'A' turns A to D into 0 to 3; any other letter would fall outside BOXES.
        return quiz.findViewById(BOXES[letter.charAt(0) - 'A']);
    }

    private int mark(String letter) {
        // Robolectric records which resource a drawable was created from; this is compared with
        // icon_select, icon_select_yes or icon_select_no.
        return shadowOf(box(letter).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }
}
