/*
 * Shows one two-choice question of the weekly psychology test and reports the user's choice over
 * the default EventBus. newInstance stores the question in the arguments, and onCreateView reads
 * it back and fills the text and both buttons. Each click posts either a back event or an answer
 * event carrying the question number and the answer string for the pressed button.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyQuestion;

import app.fortune.BaseFragment;
import org.greenrobot.eventbus.EventBus;

public class QuestionFragment extends BaseFragment {
    final private String className = QuestionFragment.class.getSimpleName();

    /**
     * Both event classes are inner, non-static classes, so each posted instance holds a reference
     * to the fragment that created it.
     */
    public class BackClick {
        BackClick() {
        }
    }

    public class AnswerEvent {
        final int questionNum;
        final String answer;

        AnswerEvent(final int questionNum, final String answer) {
            this.questionNum = questionNum;
            this.answer = answer;
        }
    }

    Unbinder unbinder;

    @BindView(R.id.question_text)
    TextView questionText;
    @BindView(R.id.select1_button)
    Button select1Button;
    @BindView(R.id.select2_button)
    Button select2Button;

    WeeklyPsychologyQuestion question;


    static QuestionFragment newInstance(WeeklyPsychologyQuestion q) {
        QuestionFragment instance = new QuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("QUESTION", q);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_weekly_question, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Arguments are only set by newInstance, so a fragment created another way has null
        // arguments and throws NullPointerException here.
        question = (WeeklyPsychologyQuestion) getArguments().getSerializable("QUESTION");
        questionText.setText(getString(R.string.psychology_question_format
                        , question.getQuestionNum(), question.getQuestionTitle())
        );
        select1Button.setText(question.getSelect1());
        select2Button.setText(question.getSelect2());

        return v;
    }

    @OnClick
    public void onBackClick() {
        EventBus.getDefault().post(new BackClick());
    }

    @OnClick
    public void onAnswerSelected(Button button) {
        // Both answer buttons share this handler. The pressed button's displayed text, set from
        // getSelect1 or getSelect2 above, is passed to getAnswerString to get the answer that is
        // posted.
        EventBus.getDefault().post(new AnswerEvent(question.getQuestionNum()
                , question.getAnswerString(button.getText().toString()))
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected String getLogTag() {
        return className;
    }
}
