/*
 * Runs a multiple-choice quiz over one question set from AskModel.getTab2Ask(), chosen by the
 * "type" extra. The set's list is shuffled once and questions are shown one at a time by
 * questionIndex, which the previous and next buttons and a finished ad move. Tapping an option
 * records it in selectedAnswers under the question ID, updates the right and wrong counters and
 * locks the options; revisiting an answered question replays that choice without scoring it again.
 * Question text is rendered from HTML, with images fetched by Glide after the text is shown.
 */
package tai.mengzhu.circle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.entity.QueEntity;

import tai.mengzhu.circle.entity.AskModel;

@SuppressLint("NonConstantResourceId")
public class AskActivity extends AdActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.optionA)
    QMUIAlphaTextView optionA;
    @BindView(R.id.optionB)
    QMUIAlphaTextView optionB;
    @BindView(R.id.optionC)
    QMUIAlphaTextView optionC;
    @BindView(R.id.optionD)
    QMUIAlphaTextView optionD;
    /**
     * The question on screen; set by showCurrentQuestion and read by showAnswer and
     * showQuestionText.
     */
    private QueEntity currentQuestion;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.update_right)
    TextView update_right;
    @BindView(R.id.update_rong)
    TextView update_wrong;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    /**
     * After loadQuestions this refers to the set's own list, not a copy.
     */
    private List<QueEntity> questions = new ArrayList<>();
    /**
     * questionIndex is a position in questions; questionType is the set chosen in initData.
     */
    private int questionIndex = 0, questionType = -1;
    /**
     * Maps question ID to the letter picked, so each question is scored once.
     */
    private final Map<Integer, String> selectedAnswers = new HashMap<>();

    /**
     * Counts only first answers; replays from showCurrentQuestion pass isUpdateScore false.
     */
    private int wrongCount = 0;
    private int rightCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and the @OnClick handler onViewClick to this activity's
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Defaults to 1 when no extra is given; the same value selects both the title and the
        // questions.
        questionType = getIntent().getIntExtra("type", 1);
        topBar.setTitle(AskModel.getTab2Ask().get(questionType).title);
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        setOptionListeners();
        loadQuestions(questionType);
        // Both banner containers are handed to loadAds.
        loadAds(bannerView,bannerView2);

    }
    @Override
    protected void onAdFinished() {
        // Closing an ad moves straight on to the next question, if there is one.
        super.onAdFinished();
        if (questionIndex == questions.size() - 1) {
            return;
        }
        questionIndex++;
        showCurrentQuestion();
    }
    private void setOptionListeners() {
        optionA.setOnClickListener(view -> onOptionAClick(view));
        optionB.setOnClickListener(view -> onOptionBClick(view));
        optionC.setOnClickListener(view -> onOptionCClick(view));
        optionD.setOnClickListener(view -> onOptionDClick(view));
    }

    /**
     * Stores the pick, then marks the options: the correct letter gets the selected background
     * and, if the pick differs, the picked one gets the other background. Correctness compares
     * letters ignoring case. For example, with AnswerTrue "B" and a pick of "C", B is highlighted,
     * C is marked, and wrongCount rises only when isUpdateScore is true.
     */
    private void showAnswer(String selectedOption,boolean isUpdateScore) {
        selectedAnswers.put(currentQuestion.ID, selectedOption);
        boolean isCorrect = currentQuestion.AnswerTrue.equalsIgnoreCase(selectedOption);
        if (isUpdateScore) {
            updateScore(isCorrect);
        }
        setOptionsEnabled(false);
        // 高亮显示正确答案
        String correctOption = currentQuestion.AnswerTrue;
        switch (correctOption) {
            case "A":
                optionA.setBackgroundResource(R.mipmap.subject_item_double_sel);
                break;
            case "B":
                optionB.setBackgroundResource(R.mipmap.subject_item_double_sel);
                break;
            case "C":
                optionC.setBackgroundResource(R.mipmap.subject_item_double_sel);
                break;
            case "D":
                optionD.setBackgroundResource(R.mipmap.subject_item_double_sel);
                break;
        }

        // 如果用户选择错误，高亮显示用户选择的错误答案
        if (!isCorrect) {
            switch (selectedOption) {
                case "A":
                    optionA.setBackgroundResource(R.mipmap.subject_item_double_nor);
                    break;
                case "B":
                    optionB.setBackgroundResource(R.mipmap.subject_item_double_nor);
                    break;
                case "C":
                    optionC.setBackgroundResource(R.mipmap.subject_item_double_nor);
                    break;
                case "D":
                    optionD.setBackgroundResource(R.mipmap.subject_item_double_nor);
                    break;
            }
        }
    }

    /**
     * Each option handler passes its own letter with scoring turned on.
     */
    private void onOptionAClick(View view) {
        showAnswer("A",true);
        setOptionsEnabled(false);
    }

    private void onOptionBClick(View view) {
        showAnswer("B",true);
        setOptionsEnabled(false);
    }

    private void onOptionCClick(View view) {
        showAnswer("C",true);
        setOptionsEnabled(false);
    }

    private void onOptionDClick(View view) {
        showAnswer("D",true);
        setOptionsEnabled(false);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Shuffles in place the list the chosen set holds, then shows the question at the current
     * index, which is 0 on first load.
     */
    private void loadQuestions(int questionType) {
        questions =
                AskModel.getTab2Ask().get(questionType).mQueEntities;
        Collections.shuffle(questions);
        showCurrentQuestion();
    }

    private void setOptionsEnabled(boolean enabled) {
        optionA.setEnabled(enabled);
        optionB.setEnabled(enabled);
        optionC.setEnabled(enabled);
        optionD.setEnabled(enabled);
    }

    /**
     * Html.fromHtml calls getDrawable for each img tag and needs a drawable at once, so an empty
     * LevelListDrawable is returned and filled later. When Glide delivers the bitmap it is added
     * at level 1 with 100 by 100 dp bounds, the level is switched to show it, and the text is set
     * again so the TextView lays out with the image.
     */
    private class HtmlImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(source);
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resource);
                        levelListDrawable.addLevel(1, 1, bitmapDrawable);
                        levelListDrawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100),
                                QMUIDisplayHelper.dp2px(context, 100));
                        levelListDrawable.setLevel(1);
                        tvQuestion.invalidate();
                        tvQuestion.setText(tvQuestion.getText());
                    }
                }

            });
            return levelListDrawable;
        }
    }

    /**
     * Starts the quiz for the given set; type becomes the key passed to getTab2Ask().get.
     */
    public static void startAskActivity(Context context, int type) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Raises one counter and shows its new value as text.
     */
    @SuppressLint("SetTextI18n")
    private void updateScore(boolean isCorrect) {
        if (isCorrect) {
            rightCount++;
            update_right.setText(rightCount + "");
        } else {
            wrongCount++;
            update_wrong.setText(wrongCount + "");
        }
    }
    private void showQuestionText(){
        tvQuestion.setText(currentQuestion.Question);
        // The HTML version replaces the plain text set just before; no tag handler is given, so
        // unknown tags get the default handling.
        tvQuestion.setText(Html.fromHtml(currentQuestion.Question, new HtmlImageGetter(), null));
    }
    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        Log.d("89757", "updateView: " + questionIndex);
        currentQuestion = questions.get(questionIndex);
        // An empty img hides the image view; otherwise Glide loads it with the launcher icon as
        // placeholder.
        if (TextUtils.isEmpty(currentQuestion.img)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(currentQuestion.img).placeholder(R.mipmap.ic_launcher);
            requestBuilder.into(img);
        }
        optionA.setBackgroundResource(R.mipmap.bg_option);
        optionB.setBackgroundResource(R.mipmap.bg_option);
        optionC.setBackgroundResource(R.mipmap.bg_option);
        optionD.setBackgroundResource(R.mipmap.bg_option);
        optionA.setSelected(false);
        optionB.setSelected(false);
        optionC.setSelected(false);
        optionD.setSelected(false);
        if (selectedAnswers.containsKey(currentQuestion.ID)) {
            String selectedAnswer = selectedAnswers.get(currentQuestion.ID);
            showAnswer(selectedAnswer,false);
            setOptionsEnabled(false);
        }else {
            setOptionsEnabled(true);
        }
        showQuestionText();
        optionA.setText("A : "+currentQuestion.An1);
        optionB.setText("B : "+currentQuestion.An2);
        optionC.setText("C : "+currentQuestion.An3);
        optionC.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentQuestion.An4)) {
            optionD.setText("D : "+currentQuestion.An4);
            optionD.setVisibility(View.VISIBLE);
        } else {
            optionD.setVisibility(View.GONE);
        }
    }


    /**
     * Moves questionIndex one step back or forward and redraws; at either end a tip is shown and
     * the index stays. With 10 questions, Next at index 9 shows the last-question tip, and Prev at
     * index 0 shows the first-question tip.
     */
    @OnClick({R.id.tvPre, R.id.tvNext})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                if (questionIndex == 0) {
                    showDelayedTip(topBar, "已经是第一题了");
                    return;
                }
                questionIndex--;
                break;
            case R.id.tvNext:
                if (questionIndex == questions.size() - 1) {
                    showDelayedTip(topBar, "已经是最后一题了");
                    return;
                }
                questionIndex++;
                break;
            default:
                return;
        }
        showCurrentQuestion();
    }

}
