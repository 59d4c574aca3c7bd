/*
 * Tests the quiz screen opened with type 3, against the question list AskModel holds for that
 * type. The helpers find the shown question by matching its text against that list. They locate
 * option views by answer letter and read each option's background as the mipmap resource it was
 * created from. One test checks scoring, option colours and disabling, and that going back keeps
 * the earlier answer. The other walks every question with "下一题", checking option texts and the
 * first and last tips.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.entity.QueEntity;
import tai.mengzhu.circle.entity.AskModel;

@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {

    /**
     * Indexed by letter minus 'A', so the order must stay A, B, C, D; for example "C" gives index
     * 2, R.id.optionC.
     */
    private static final int[] OPTIONS = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};

    private ActivityController<AskActivity> controller;
    private AskActivity quiz;
    private List<QueEntity> set;

    @Before
    public void setUp() {
        AppDriver.reset();
        // Set before buildActivity, so it is already in effect when setup() creates the activity.
        AdConfig.adBlocked = true;
        // as AskActivity.startAskActivity sends it: quiz 3 is 水浒传
        controller = Robolectric.buildActivity(AskActivity.class, new Intent().putExtra("type", 3)).setup();
        quiz = controller.get();
        // The same list the activity shows for type 3; current() searches it to identify the
        // question on screen.
        set = AskModel.getTab2Ask().get(3).mQueEntities;
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void rightAndWrongAnswersCountAndColourAndARevisitKeepsTheScore() {
        QueEntity first = current();
        option(first.AnswerTrue).performClick();
        assertEquals("1", text(R.id.update_right));
        assertEquals(R.mipmap.subject_item_double_sel, background(first.AnswerTrue));
        // Once an answer is chosen, the options no longer take taps; "A" stands for all four.
        assertFalse(option("A").isEnabled());

        AppDriver.click(quiz, "下一题");
        QueEntity second = current();
        // Always a wrong letter: an answer of "C" gives "A", an answer of "A" gives "B".
        String wrong = second.AnswerTrue.equals("A") ? "B" : "A";
        option(wrong).performClick();
        assertEquals("1", text(R.id.update_right));
        assertEquals("1", text(R.id.update_rong));
        assertEquals(R.mipmap.subject_item_double_sel, background(second.AnswerTrue));
        // A wrong pick marks the chosen option nor and still marks the correct one sel.
        assertEquals(R.mipmap.subject_item_double_nor, background(wrong));

        AppDriver.click(quiz, "上一题");
        assertEquals(first.ID, current().ID);
        for (String letter : new String[] {"A", "B", "C", "D"}) {
            // The first question was answered correctly, so on return only its correct letter is
            // sel and the rest show the plain bg_option.
            assertEquals(letter.equals(first.AnswerTrue) ? R.mipmap.subject_item_double_sel : R.mipmap.bg_option,
                    background(letter));
        }
        assertEquals("1", text(R.id.update_right));
        assertEquals("1", text(R.id.update_rong));
        assertFalse(option("A").isEnabled());
    }

    @Test
    public void everyQuestionOfTheTypeShowsItsOptionsBetweenTheFirstAndLastTips() {
        assertEquals("水浒传", AppDriver.title(quiz));
        AppDriver.click(quiz, "上一题");
        assertEquals("已经是第一题了", AppDriver.tip());

        Set<Integer> shown = new HashSet<>();
        // Runs set.size() times and presses next after all but the last question, so the loop ends
        // on the final question.
        for (int i = 0; i < set.size(); i++) {
            QueEntity q = current();
            shown.add(q.ID);
            String[] answers = {q.An1, q.An2, q.An3, q.An4};
            for (int k = 0; k < 4; k++) {
                String letter = String.valueOf((char) ('A' + k));
                // no blank option to tap: each one shown names its answer
                assertEquals(View.VISIBLE, option(letter).getVisibility());
                assertEquals(letter + " : " + answers[k], option(letter).getText().toString());
                assertFalse(answers[k].isEmpty());
            }
            if (i < set.size() - 1) {
                AppDriver.click(quiz, "下一题");
            }
        }
        QueEntity last = current();
        AppDriver.click(quiz, "下一题");
        assertEquals("已经是最后一题了", AppDriver.tip());
        assertEquals(last.ID, current().ID);

        Set<Integer> expected = new HashSet<>();
        for (QueEntity q : set) {
            expected.add(q.ID);
        }
        // Comparing sets proves every ID was shown, but not the order. Duplicate IDs would
        // collapse, so repeats go unnoticed.
        assertEquals(expected, shown);
    }

    /**
     * Returns the first entry whose Question equals the shown text. It fails the test with an
     * AssertionError when the text belongs to no question of type 3.
     */
    private QueEntity current() {
        String shown = text(R.id.tvQuestion);
        for (QueEntity q : set) {
            if (q.Question.equals(shown)) {
                return q;
            }
        }
        throw new AssertionError("not a question of this type: " + shown);
    }

    private TextView option(String letter) {
        // A letter outside A to D indexes past OPTIONS and throws ArrayIndexOutOfBoundsException.
        return quiz.findViewById(OPTIONS[letter.charAt(0) - 'A']);
    }

    private int background(String letter) {
        // The Robolectric shadow reports which resource id the drawable was inflated from, so
        // tests compare it with the mipmap ids directly.
        return shadowOf(option(letter).getBackground()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }
}
