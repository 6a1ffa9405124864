/*
 * Links a TimelineAdapter.HeaderViewHolder to its row layout: the constructor puts the view with
 * id message into the holder's message field, and unbind clears that field.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.HeaderViewHolder target;

  @UiThread
  public TimelineAdapter$HeaderViewHolder_ViewBinding(TimelineAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.message = ViewFinder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.HeaderViewHolder target = this.target;
    // Because target is set to null below, calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
