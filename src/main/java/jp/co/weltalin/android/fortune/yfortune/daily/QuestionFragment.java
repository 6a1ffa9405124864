/*
 * Shows one question of a daily psychology quiz and reports the user's choice through the default
 * EventBus. newInstance packs the question and the total question count into the arguments.
 * onCreateView unpacks them, binds the views and fills in the question line. It then reveals one
 * step label per question, with arrows between them, highlights the current step and shows only
 * the answer labels whose text is non-null. Taps on an answer post AnswerSelectedEvent and the
 * back button posts BackClickEvent; subscribers to these events decide what happens next.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyQuestion;

import org.greenrobot.eventbus.EventBus;
import app.fortune.BaseFragment;

public class QuestionFragment extends BaseFragment {

    private final String logTag = QuestionFragment.class.getSimpleName();
    @BindView(R.id.question_text) TextView questionText;
    /**
     * Five step labels in layout order, indexed by question position in onCreateView, so
     * questionCount is expected to be from 0 to 5.
     */
    @BindViews({R.id.step1_text, R.id.step2_text, R.id.step3_text, R.id.step4_text, R.id.step5_text})
    TextView[] stepTextList;
    /**
     * Four arrows, one before each step from the second on, so arrow i-1 sits before step i.
     */
    @BindViews({R.id.step2_arrow, R.id.step3_arrow, R.id.step4_arrow, R.id.step5_arrow})
    ImageView[] stepArrowImageList;
    @BindView(R.id.select1_text) TextView select1Text;
    @BindView(R.id.select2_text) TextView select2Text;
    @BindView(R.id.select3_text) TextView select3Text;
    @BindView(R.id.select4_text) TextView select4Text;
    @BindView(R.id.select5_text) TextView select5Text;
    Unbinder unbinder;
    private DailyPsychologyQuestion question;
    private int questionCount;

    /**
     * Values travel in the arguments Bundle rather than in fields, so they come back when the
     * system recreates the fragment. The question therefore has to be Serializable.
     */
    static QuestionFragment newInstance(DailyPsychologyQuestion question, int questionCount) {
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("QUESTION", question);
        args.putInt("NUM_OF_QUESTIONS", questionCount);
        questionFragment.setArguments(args);
        return questionFragment;
    }

    @OnClick(value = {R.id.select1_text, R.id.select2_text, R.id.select3_text, R.id.select4_text, R.id.select5_text})
    public void onAnswerSelected(TextView textView) {
        // The answer sent is the clicked label's tag, not its visible text, paired with the
        // question's number. Every answer label needs a tag, since getTag() is dereferenced here.
        EventBus.getDefault().post(new AnswerSelectedEvent(question.getFortuneNumber(), textView.getTag().toString()));
    }

    @OnClick(R.id.back_button)
    public void onBackClick() {
        EventBus.getDefault().post(new BackClickEvent());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_daily_question, container, false);
        // Binding must come before any bound field below is used; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        question = (DailyPsychologyQuestion) args.getSerializable("QUESTION");
        questionCount = args.getInt("NUM_OF_QUESTIONS");

        questionText.setText(getString(
                R.string.daily_question_format,
                question.getFortuneNumber(),
                question.getFortuneQuestion()));

        // Example: with questionCount 3 and fortune number "2", steps 1 to 3 and the arrows before
        // steps 2 and 3 become visible. Only step 2 (i = 1) gets white text and the highlighted
        // background.
        for (int i = 0; i < questionCount; i++) {
            if (i > 0) {
                stepArrowImageList[i - 1].setVisibility(View.VISIBLE);
            }

            stepTextList[i].setVisibility(View.VISIBLE);

            // The fortune number is a string parsed as a 1-based step index; a non-numeric value
            // throws NumberFormatException.
            if (i + 1 == Integer.valueOf(question.getFortuneNumber())) {
                stepTextList[i].setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                stepTextList[i].setBackgroundResource(R.drawable.daily_bg_question_step_text_on);
            }
        }

        // Only non-null choices are made visible here; the others keep the visibility set in the
        // layout, so a question can offer fewer than five answers.
        if (question.getFortuneSelect1() != null) {
            select1Text.setText(question.getFortuneSelect1());
            select1Text.setVisibility(View.VISIBLE);
        }
        if (question.getFortuneSelect2() != null) {
            select2Text.setText(question.getFortuneSelect2());
            select2Text.setVisibility(View.VISIBLE);
        }
        if (question.getFortuneSelect3() != null) {
            select3Text.setText(question.getFortuneSelect3());
            select3Text.setVisibility(View.VISIBLE);
        }
        if (question.getFortuneSelect4() != null) {
            select4Text.setText(question.getFortuneSelect4());
            select4Text.setVisibility(View.VISIBLE);
        }
        if (question.getFortuneSelect5() != null) {
            select5Text.setText(question.getFortuneSelect5());
            select5Text.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners so the fragment no longer holds the
        // destroyed views.
        unbinder.unbind();
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    /**
     * Posted on answer taps with the question's number and the chosen label's tag.
     */
    class AnswerSelectedEvent {

        final String fortuneNumber;
        final String answer;

        AnswerSelectedEvent(String fortuneNumber, String answer) {
            this.fortuneNumber = fortuneNumber;
            this.answer = answer;
        }
    }

    /**
     * Carries no data; its type alone signals that the back button was pressed.
     */
    class BackClickEvent {

    }
}
