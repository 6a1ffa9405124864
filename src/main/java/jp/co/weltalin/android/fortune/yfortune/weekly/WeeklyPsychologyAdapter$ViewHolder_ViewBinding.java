/*
 * Connects an adapter row holder to the row's image and text views, then detaches them again. The
 * constructor looks up each view in the inflated row by id and assigns it to the holder, and
 * unbind clears the same fields so the views can be released.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class WeeklyPsychologyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeeklyPsychologyAdapter.ViewHolder target;

  @UiThread
  public WeeklyPsychologyAdapter$ViewHolder_ViewBinding(WeeklyPsychologyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. The quoted field name is passed along to describe which binding
    // failed when the id is missing or the view has the wrong type.
    target.finishIcon = ViewFinder.findRequiredViewAsType(source, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    target.pushIcon = ViewFinder.findRequiredViewAsType(source, R.id.push_icon, "field 'pushIcon'", ImageView.class);
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPsychologyAdapter.ViewHolder target = this.target;
    // Unbinding is allowed only once. Nulling the target first makes a second call throw instead
    // of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.pushIcon = null;
    target.titleText = null;
  }
}
