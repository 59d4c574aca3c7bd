/*
 * Runs a quiz screen: a category number from the launching intent picks one of ten question banks,
 * which is shuffled and shown one question at a time with its image, HTML text and up to four
 * options. On a single-choice question, tapping an option records the answer by question ID,
 * counts it once toward the right or wrong tally, and marks the correct option and the chosen one.
 * On a multi-choice question, taps only toggle a selection mark. Previous and next buttons move an
 * index through the shuffled list, and a revisited question replays its stored answer to redraw
 * its marks. Moving past the fifth question first shows an interstitial ad; onAdFinished then
 * performs the deferred step and lifts that gate for the rest of the screen's life.
 */
package quick.search.reader.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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

@SuppressLint("NonConstantResourceId")
public class DatiActivity extends AdActivity {

    /**
     * Bank selector read from the intent; 0 to 9 each choose a bank, and any other value keeps the
     * initial empty list.
     */
    private int category;
    /**
     * Shuffled question bank; every navigation step indexes into it, so it must hold at least one
     * question once loaded.
     */
    private List<QueEntity> questions=new ArrayList<>();
    /**
     * Keyed by question ID rather than list position, so stored answers stay matched to their
     * questions after the shuffle.
     */
    private final Map<Integer,String> answers=new HashMap<>();
    private QueEntity currentQuestion;
    private int questionIndex=0;//列表索引
    /**
     * Set once the interstitial has finished; after that, moving past the fifth question no longer
     * shows an ad.
     */
    private boolean reviewUnlocked=false;
    /**
     * Tallies change only on a question's first answer, so each question adds one to at most one
     * of them.
     */
    private int wrongCount=0;
    private int rightCount=0;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;

    @BindView(R.id.optionA)
    TextView optionA;

    @BindView(R.id.cbA)
    ImageView cbA;

    @BindView(R.id.optionB)
    TextView optionB;

    @BindView(R.id.cbB)
    ImageView cbB;

    @BindView(R.id.optionC)
    TextView optionC;

    @BindView(R.id.cbC)
    ImageView cbC;

    @BindView(R.id.optionD)
    TextView optionD;

    @BindView(R.id.cbD)
    ImageView cbD;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.update_right)
    TextView update_right;

    @BindView(R.id.update_wrong)
    TextView update_wrong;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

     @Override
    protected int getLayoutId() {
        return R.layout.activity_dati;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which loads the first bank.
        category=getIntent().getIntExtra("clicks",0);

        topBar.addLeftImageButton(R.drawable.vector_back_white,R.id.bg_back).setOnClickListener(v -> onBackClick(v));

        initClickListeners();
        // Loading comes last because it immediately draws the first question into the bound views.
        loadQuestionSet(category);

    }


    // 初始化点击监听
    private void initClickListeners() {
        cbA.setOnClickListener(v -> onOptionAClick(v));
        cbB.setOnClickListener(v -> onOptionBClick(v));
        cbC.setOnClickListener(v -> onOptionCClick(v));
        cbD.setOnClickListener(v -> onOptionDClick(v));
    }



    // 提交答案
    private void submitAnswer(String answer) {
        // 记录答案; a replayed answer is already stored and is not counted again
        boolean firstAnswer = answers.put(currentQuestion.ID,answer) == null;

        // 判断对错
        boolean isCorrect = currentQuestion.AnswerTrue.equalsIgnoreCase(answer);
        // Example: answering B when AnswerTrue is "A" stores B, adds one to the wrong tally, gives
        // A the yes icon and gives B the no icon; replaying that stored B later repaints both
        // icons.
        if(firstAnswer){
            updateScoreText(isCorrect);
        }

        // 禁用所有选项
        setOptionsEnabled(false);

        // The correct option is marked on every answer, so a wrong answer still reveals which one
        // was right.
        switch (currentQuestion.AnswerTrue){
            //标正确
            case "A":
                cbA.setImageResource(R.drawable.icon_select_yes);
                break;
            case "B":
                cbB.setImageResource(R.drawable.icon_select_yes);
                break;
            case "C":
                cbC.setImageResource(R.drawable.icon_select_yes);
                break;
            case "D":
                cbD.setImageResource(R.drawable.icon_select_yes);
                break;
        }

        if(!isCorrect){
            switch (answer){
                //标错误
                case "A":
                    cbA.setImageResource(R.drawable.icon_select_no);
                    break;
                case "B":
                    cbB.setImageResource(R.drawable.icon_select_no);
                    break;
                case "C":
                    cbC.setImageResource(R.drawable.icon_select_no);
                    break;
                case "D":
                    cbD.setImageResource(R.drawable.icon_select_no);
                    break;
            }
        }

    }

    // 各个选项的点击事件
    private void onOptionAClick(View view) {
        if(!currentQuestion.isMulti()){
            //单选
            submitAnswer("A");
            // Options are disabled after the commit, so a second tap cannot change the stored
            // answer.
            setOptionsEnabled(false);
        }else {
            //多选
            cbA.setSelected(!cbA.isSelected());//选择状态
            // On a multi-choice question the yes and no icons act as a checked or unchecked marker
            // that follows the view's selected state, not as a right or wrong verdict.
            cbA.setImageResource(cbA.isSelected()?
                    R.drawable.icon_select_yes:R.drawable.icon_select_no);
        }
    }

    private void onOptionBClick(View view) {
        // Same flow as option A, for answer B.
        if(!currentQuestion.isMulti()){
            //单选
            submitAnswer("B");
            setOptionsEnabled(false);
        }else {
            //多选
            cbB.setSelected(!cbB.isSelected());//选择状态
            cbB.setImageResource(cbB.isSelected()?
                    R.drawable.icon_select_yes:R.drawable.icon_select_no);
        }
    }

    private void onOptionCClick(View view) {
        // Same flow as option A, for answer C.
        if(!currentQuestion.isMulti()){
            //单选
            submitAnswer("C");
            setOptionsEnabled(false);
        }else {
            //多选
            cbC.setSelected(!cbC.isSelected());//选择状态
            cbC.setImageResource(cbC.isSelected()?
                    R.drawable.icon_select_yes:R.drawable.icon_select_no);
        }
    }

    private void onOptionDClick(View view) {
        // Same flow as option A, for answer D.
        if(!currentQuestion.isMulti()){
            //单选
            submitAnswer("D");
            setOptionsEnabled(false);
        }else {
            //多选
            cbD.setSelected(!cbD.isSelected());//选择状态
            cbD.setImageResource(cbD.isSelected()?
                    R.drawable.icon_select_yes:R.drawable.icon_select_no);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The shuffle after the switch reorders the returned list in place, so each bank method must
     * return a modifiable list.
     */
    private void loadQuestionSet(int category) {
        //初始化根据类别加载对应题库
        switch (category){
            case 0:
                topBar.setTitle("三国演义");
                questions=QueEntity.getThreeKingdomsQuestions();
                break;
            case 1:
                topBar.setTitle("西游记");
                questions=QueEntity.getJourneyToTheWestQuestions();
                break;
            case 2:
                topBar.setTitle("红楼梦");
                questions=QueEntity.getRedChamberQuestions();
                break;
            case 3:
                topBar.setTitle("水浒传");
                questions=QueEntity.getWaterMarginQuestions();
                break;
            case 4:
                topBar.setTitle("聊斋志异");
                questions=QueEntity.getStrangeTalesQuestions();
                break;
            case 5:
                topBar.setTitle("孙子兵法");
                questions=QueEntity.getArtOfWarQuestions();
                break;
            case 6:
                topBar.setTitle("山海经");
                questions=QueEntity.getMountainsAndSeasQuestions();
                break;
            case 7:
                topBar.setTitle("搜神记");
                questions=QueEntity.getSearchOfTheSupernaturalQuestions();
                break;
            case 8:
                topBar.setTitle("儒林外史");
                questions=QueEntity.getScholarsQuestions();
                break;
            case 9:
                topBar.setTitle("三十六计");
                questions=QueEntity.getThirtySixStratagemsQuestions();
                break;
            // An unknown category leaves the title unset and the list empty, so questions.get(0)
            // in showCurrentQuestion throws IndexOutOfBoundsException.
            default:
                break;
        }

        // 随机化题目顺序
        Collections.shuffle(questions);

        // 显示第一题
        showCurrentQuestion();

    }


    // 启用或禁用所有选项
    private void setOptionsEnabled(boolean enabled) {
        // A disabled view no longer fires its click listener, which is how an answered question is
        // locked.
        cbA.setEnabled(enabled);
        cbB.setEnabled(enabled);
        cbC.setEnabled(enabled);
        cbD.setEnabled(enabled);
    }


    @SuppressLint("SetTextI18n")
    private void updateScoreText(boolean isCorrect) {
        // The tallies are shown as plain numbers; for example, a third correct answer sets
        // update_right to "3".
        if(isCorrect){
            rightCount+=1;
            update_right.setText(rightCount+"");
        }else {
            wrongCount+=1;
            update_wrong.setText(wrongCount+"");
        }
    }

    //图文混排
    private void showQuestionText() {
        tvQuestion.setText(currentQuestion.Question);
        // fromHtml calls QuestionImageGetter once for each img tag, and each call gets back a
        // placeholder that is filled in after its image loads.
        tvQuestion.setText(Html.fromHtml(currentQuestion.Question,new QuestionImageGetter(),null));
    }

    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        // Requires 0 <= questionIndex < questions.size(); the boundary checks in onViewClick keep
        // the index in that range.
        currentQuestion=questions.get(questionIndex);
        // Glide replaces whatever image the previously shown question left in this view.
        Glide.with(context)
                .load(currentQuestion.img)
                .into(img);

        // Icons and selection flags are reset before any replay; otherwise marks from the
        // previously shown question would stay on screen.
        cbA.setImageResource(R.drawable.icon_select);
        cbB.setImageResource(R.drawable.icon_select);
        cbC.setImageResource(R.drawable.icon_select);
        cbD.setImageResource(R.drawable.icon_select);

        cbA.setSelected(false);
        cbB.setSelected(false);
        cbC.setSelected(false);
        cbD.setSelected(false);

        //答过
        if(answers.containsKey(currentQuestion.ID)){
            // Replaying goes through submitAnswer, so the redrawn marks match those from the first
            // answer exactly.
            submitAnswer(answers.get(currentQuestion.ID));
            //禁用所有选项
            setOptionsEnabled(false);
        }else {
            // Unanswered questions re-enable the options, which the previous question may have
            // disabled.
            setOptionsEnabled(true);
        }

        showQuestionText();

        //判断题
        if(currentQuestion.isJudge()){
            // True/false questions use only A and B, so the C and D options are hidden. The choice
            // branch shows them again.
            optionA.setText("A : 正确");
            optionB.setText("B : 错误");
            optionC.setVisibility(View.GONE);
            optionD.setVisibility(View.GONE);
            cbC.setVisibility(View.GONE);
            cbD.setVisibility(View.GONE);
        }
        //选择题
        else {
            optionA.setText("A : "+currentQuestion.An1);
            optionB.setText("B : "+currentQuestion.An2);
            optionC.setText("C : "+currentQuestion.An3);
            optionD.setText("D : "+currentQuestion.An4);
            optionC.setVisibility(View.VISIBLE);
            optionD.setVisibility(View.VISIBLE);
            cbC.setVisibility(View.VISIBLE);
            cbD.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Wired to btnPrevious and btnNext by DatiActivity_ViewBinding, and tells the two apart by
     * view id.
     */
    @OnClick()
    public void onViewClick(View v){
        switch (v.getId()){
            //上一题
            case R.id.btnPrevious:
                // Taps at either end of the list show a tip and leave the index unchanged.
                if(questionIndex ==0){
                    showDelayedTip(topBar,"已经是第一题了");
                    return;
                }
                questionIndex--;
                showCurrentQuestion();
                break;
            //下一题
            case R.id.btnNext:
                if(questionIndex ==questions.size()-1){
                    showDelayedTip(topBar,"已经是最后一题了");
                    return;
                }

                // 第5题之后先展示广告，广告结束后再进入下一题
                if(questionIndex==4&&!reviewUnlocked){
                    // Index 4 is the fifth question. The step forward is left to onAdFinished,
                    // which increments the index itself, so returning here keeps the index from
                    // advancing twice.
                    showInterstitialAd();
                    return;
                }

                questionIndex++;
                showCurrentQuestion();
                break;
        }
    }

    /**
     * Returns an empty LevelListDrawable at once and fills it later, when Glide delivers the
     * bitmap for the img source.
     */
    private class QuestionImageGetter implements Html.ImageGetter{
        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable d = new LevelListDrawable();
            //加载对应图片处理逻辑
            RequestBuilder<Bitmap> bitmapRequestBuilder= Glide.with(context).asBitmap();
            bitmapRequestBuilder.load(source);
            bitmapRequestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if(resource!=null){
                        Drawable resDrawable=new BitmapDrawable(getResources(),resource);

                        // The bitmap becomes level 1, and the drawable shows it only after
                        // setLevel(1) below selects that level.
                        d.addLevel(1,1,resDrawable);

                        // Each inline image is drawn as a fixed 100 by 100 dp square whatever its
                        // real size; at density 3 that is 300 by 300 px.
                        d.setBounds(0,0,
                                QMUIDisplayHelper.dp2px(context,100),
                                QMUIDisplayHelper.dp2px(context,100));

                        d.setLevel(1);

                        tvQuestion.invalidate();
                        // Setting the same text again makes the TextView lay out anew, so the
                        // newly sized drawable gets its space.
                        tvQuestion.setText(tvQuestion.getText());
                    }
                }
            });
            // The callback later fills this same object, which is how the loaded image reaches
            // text that has already been set.
            return d;
        }
    }

    @Override
    protected void onAdFinished() {
        // Reached after the ad from the next-button gate. It sets the flag first so later passes
        // skip the ad, then performs the deferred advance.
        super.onAdFinished();
        reviewUnlocked=true;
        questionIndex++;
        showCurrentQuestion();
    }
}
