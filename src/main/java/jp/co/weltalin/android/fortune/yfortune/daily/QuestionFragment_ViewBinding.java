/*
 * Connects a QuestionFragment to its inflated layout. The constructor looks up each view by id and
 * fills the fragment's fields. It routes taps on the five answer labels to onAnswerSelected with
 * the clicked view, and taps on the back button to onBackClick. The step labels and arrows are
 * gathered into arrays in layout order. unbind() undoes this exactly once: it nulls every field it
 * filled and detaches every listener, and a second call throws.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  /**
   * Each of these private views keeps the view a listener was set on. unbind() nulls the
   * fragment's fields before it detaches the listeners, so these are what it uses.
   */
  private View select4TextView;

  private View select2TextView;

  private View select1TextView;

  private View select5TextView;

  private View select3TextView;

  /**
   * The back button has no field in the fragment, so this is the only reference to it.
   */
  private View backButtonView;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    // This view serves both a field and a click handler, so it is looked up once and reused for
    // both.
    view = ViewFinder.findRequiredView(source, R.id.select4_text, "field 'select4Text' and method 'onAnswerSelected'");
    target.select4Text = ViewFinder.castView(view, R.id.select4_text, "field 'select4Text'", TextView.class);
    select4TextView = view;
    // ButterKnife's DebouncingOnClickListener passes a click to doClick and ignores further clicks
    // on any such listener until the main thread's queue has run, so a double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is cast to TextView to match onAnswerSelected's parameter; the other
        // arguments name the listener method, the target method and the parameter positions.
        target.onAnswerSelected((TextView) ViewFinder.castParam(clicked, "doClick", 0, "onAnswerSelected", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.select2_text, "field 'select2Text' and method 'onAnswerSelected'");
    target.select2Text = ViewFinder.castView(view, R.id.select2_text, "field 'select2Text'", TextView.class);
    select2TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAnswerSelected((TextView) ViewFinder.castParam(clicked, "doClick", 0, "onAnswerSelected", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.select1_text, "field 'select1Text' and method 'onAnswerSelected'");
    target.select1Text = ViewFinder.castView(view, R.id.select1_text, "field 'select1Text'", TextView.class);
    select1TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAnswerSelected((TextView) ViewFinder.castParam(clicked, "doClick", 0, "onAnswerSelected", 0));
      }
    });
    // questionText has no handler, so one typed lookup fills it and no view reference is kept
    // here.
    target.questionText = ViewFinder.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.select5_text, "field 'select5Text' and method 'onAnswerSelected'");
    target.select5Text = ViewFinder.castView(view, R.id.select5_text, "field 'select5Text'", TextView.class);
    select5TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAnswerSelected((TextView) ViewFinder.castParam(clicked, "doClick", 0, "onAnswerSelected", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.select3_text, "field 'select3Text' and method 'onAnswerSelected'");
    target.select3Text = ViewFinder.castView(view, R.id.select3_text, "field 'select3Text'", TextView.class);
    select3TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAnswerSelected((TextView) ViewFinder.castParam(clicked, "doClick", 0, "onAnswerSelected", 0));
      }
    });
    // Only a listener is attached; there is no fragment field to fill.
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    // Entries run from step1 to step5; QuestionFragment indexes this array by question position,
    // so the order matters.
    target.stepTextList = ViewFinder.arrayFilteringNull(new TextView[]{
        ViewFinder.<TextView>findRequiredViewAsType(source, R.id.step1_text, "field 'stepTextList'", TextView.class), 
        ViewFinder.<TextView>findRequiredViewAsType(source, R.id.step2_text, "field 'stepTextList'", TextView.class), 
        ViewFinder.<TextView>findRequiredViewAsType(source, R.id.step3_text, "field 'stepTextList'", TextView.class), 
        ViewFinder.<TextView>findRequiredViewAsType(source, R.id.step4_text, "field 'stepTextList'", TextView.class), 
        ViewFinder.<TextView>findRequiredViewAsType(source, R.id.step5_text, "field 'stepTextList'", TextView.class)});
    // Starts at step2, so index 0 is the arrow before the second step.
    target.stepArrowImageList = ViewFinder.arrayFilteringNull(new ImageView[]{
        ViewFinder.<ImageView>findRequiredViewAsType(source, R.id.step2_arrow, "field 'stepArrowImageList'", ImageView.class), 
        ViewFinder.<ImageView>findRequiredViewAsType(source, R.id.step3_arrow, "field 'stepArrowImageList'", ImageView.class), 
        ViewFinder.<ImageView>findRequiredViewAsType(source, R.id.step4_arrow, "field 'stepArrowImageList'", ImageView.class), 
        ViewFinder.<ImageView>findRequiredViewAsType(source, R.id.step5_arrow, "field 'stepArrowImageList'", ImageView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select4Text = null;
    target.select2Text = null;
    target.select1Text = null;
    target.questionText = null;
    target.select5Text = null;
    target.select3Text = null;
    target.stepTextList = null;
    target.stepArrowImageList = null;

    // Each anonymous listener captures the fragment as target, so detaching them drops those
    // references.
    select4TextView.setOnClickListener(null);
    select4TextView = null;
    select2TextView.setOnClickListener(null);
    select2TextView = null;
    select1TextView.setOnClickListener(null);
    select1TextView = null;
    select5TextView.setOnClickListener(null);
    select5TextView = null;
    select3TextView.setOnClickListener(null);
    select3TextView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
