/*
 * Connects QuestionFragment's text view and two answer buttons to their views by id and attaches
 * debouncing click listeners. Both answer buttons call onAnswerSelected with the clicked view cast
 * to Button, and the back button calls onBackClick. The clickable views are kept in fields so
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class QuestionFragment_ViewBinding implements Unbinder {
    private QuestionFragment target;

    private View select2View;
    private View select1View;
    private View backView;

    @UiThread
    public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
        this.target = target;

        View view;
        // The same view serves as both the select2Button field and the click source, so it is
        // looked up once and then cast to Button.
        view = ViewFinder.findRequiredView(source, R.id.select2_button, "field 'select2Button' and method 'onAnswerSelected'");
        target.select2Button = ViewFinder.castView(view, R.id.select2_button, "field 'select2Button'", Button.class);
        select2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam turns the clicked View into the Button parameter of onAnswerSelected,
                // so the fragment learns which of its two buttons was pressed.
                target.onAnswerSelected((Button) ViewFinder.castParam(view, "doClick", 0, "onAnswerSelected", 0));
            }
        });
        target.questionText = ViewFinder.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.select1_button, "field 'select1Button' and method 'onAnswerSelected'");
        target.select1Button = ViewFinder.castView(view, R.id.select1_button, "field 'select1Button'", Button.class);
        select1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAnswerSelected((Button) ViewFinder.castParam(view, "doClick", 0, "onAnswerSelected", 0));
            }
        });
        // The back button has no field in the fragment: only its listener is wired, so its view is
        // kept here alone.
        view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionFragment target = this.target;
        // A second unbind throws here, before any fields or listeners are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.select2Button = null;
        target.questionText = null;
        target.select1Button = null;

        select2View.setOnClickListener(null);
        select2View = null;
        select1View.setOnClickListener(null);
        select1View = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
