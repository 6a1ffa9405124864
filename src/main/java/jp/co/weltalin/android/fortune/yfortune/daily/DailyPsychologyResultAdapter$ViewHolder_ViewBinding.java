/*
 * Binds the check icon and title text of a result-list row holder from an inflated row, and clears
 * both fields again on unbind.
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

public class DailyPsychologyResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyPsychologyResultAdapter.ViewHolder target;

  @UiThread
  public DailyPsychologyResultAdapter$ViewHolder_ViewBinding(DailyPsychologyResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkIcon = ViewFinder.findRequiredViewAsType(source, R.id.check_icon, "field 'checkIcon'", ImageView.class);
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPsychologyResultAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkIcon = null;
    target.titleText = null;
  }
}
