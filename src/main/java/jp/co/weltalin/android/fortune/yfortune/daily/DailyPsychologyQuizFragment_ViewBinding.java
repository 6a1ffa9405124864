/*
 * Binds and releases the two views of DailyPsychologyQuizFragment. The constructor looks up the
 * title text and question pager in the inflated view and assigns them to the fragment's fields,
 * and unbind sets both fields back to null.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.SwitchableViewPager;
import app.fortune.ViewFinder;

public class DailyPsychologyQuizFragment_ViewBinding implements Unbinder {
  private DailyPsychologyQuizFragment target;

  @UiThread
  public DailyPsychologyQuizFragment_ViewBinding(DailyPsychologyQuizFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType takes the field description for its error text, so a missing or
    // mistyped view names the field it was meant for.
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.pager = ViewFinder.findRequiredViewAsType(source, R.id.question_pager, "field 'pager'", SwitchableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPsychologyQuizFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.pager = null;
  }
}
