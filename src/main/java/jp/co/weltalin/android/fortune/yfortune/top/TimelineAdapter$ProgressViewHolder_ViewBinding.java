/*
 * Binds a ProgressViewHolder's single itemLayout field to the FrameLayout found by id in the row
 * view. unbind nulls that field and the target so the row's views are no longer referenced, and a
 * second call to unbind throws IllegalStateException.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ProgressViewHolder target;

  @UiThread
  public TimelineAdapter$ProgressViewHolder_ViewBinding(TimelineAdapter.ProgressViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = ViewFinder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.ProgressViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.itemLayout = null;

    this.target = null;
  }
}
