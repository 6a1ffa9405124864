/*
 * Connects WidgetTutorialFragment to its inflated view. The constructor assigns the seven bound
 * fields and routes clicks on next_button and prev_button to onNext and onPrev. It keeps both
 * button views so that unbind can remove their listeners later. unbind nulls every field it set
 * and clears both click listeners. It throws if called again, since target is already null by
 * then.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.viewpagerindicator.CirclePageIndicator;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class WidgetTutorialFragment_ViewBinding implements Unbinder {
  private WidgetTutorialFragment target;

  private View nextButtonView;

  private View prevButtonView;

  @UiThread
  public WidgetTutorialFragment_ViewBinding(final WidgetTutorialFragment fragment, View source) {
    this.target = fragment;

    fragment.viewPagerIndicator = ViewFinder.findRequiredViewAsType(source, R.id.view_pager_ind, "field 'viewPagerIndicator'", CirclePageIndicator.class);
    View view;
    // The next button is looked up once as a plain View to attach the click handler, then cast to
    // TextView for the nextButton field.
    view = ViewFinder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNext'");
    fragment.nextButton = ViewFinder.castView(view, R.id.next_button, "field 'nextButton'", TextView.class);
    this.nextButtonView = view;
    // The debouncing listener ignores extra clicks until the current one is handled, so a quick
    // double tap cannot skip two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onNext();
      }
    });
    fragment.stepText = ViewFinder.findRequiredViewAsType(source, R.id.step_text, "field 'stepText'", TextView.class);
    fragment.tutorialFinishText = ViewFinder.findRequiredViewAsType(source, R.id.tutorial_finish_text, "field 'tutorialFinishText'", TextView.class);
    fragment.stepNoText = ViewFinder.findRequiredViewAsType(source, R.id.step_no_text, "field 'stepNoText'", TextView.class);
    fragment.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The prev button is bound the same way as the next button: one lookup serves both the field
    // and the click handler.
    view = ViewFinder.findRequiredView(source, R.id.prev_button, "field 'prevButton' and method 'onPrev'");
    fragment.prevButton = ViewFinder.castView(view, R.id.prev_button, "field 'prevButton'", TextView.class);
    this.prevButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onPrev();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetTutorialFragment fragment = this.target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.viewPagerIndicator = null;
    fragment.nextButton = null;
    fragment.stepText = null;
    fragment.tutorialFinishText = null;
    fragment.stepNoText = null;
    fragment.viewPager = null;
    fragment.prevButton = null;

    // Clearing both listeners stops the buttons from calling back into the fragment after
    // unbinding.
    this.nextButtonView.setOnClickListener(null);
    this.nextButtonView = null;

    this.prevButtonView.setOnClickListener(null);
    this.prevButtonView = null;
  }
}
