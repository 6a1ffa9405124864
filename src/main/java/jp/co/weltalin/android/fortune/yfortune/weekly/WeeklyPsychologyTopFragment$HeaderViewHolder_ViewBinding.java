/*
 * Binds the header holder's title, lead and start-button fields to views found under the given
 * source view, each looked up by id as a required view of the stated type, and clears them again
 * on unbind.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class WeeklyPsychologyTopFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private WeeklyPsychologyTopFragment.HeaderViewHolder target;

  @UiThread
  public WeeklyPsychologyTopFragment$HeaderViewHolder_ViewBinding(
      WeeklyPsychologyTopFragment.HeaderViewHolder target, View source) {
    this.target = target;

    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.leadText = ViewFinder.findRequiredViewAsType(source, R.id.lead_text, "field 'leadText'", TextView.class);
    target.startButton = ViewFinder.findRequiredViewAsType(source, R.id.start_button, "field 'startButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPsychologyTopFragment.HeaderViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.leadText = null;
    target.startButton = null;
  }
}
