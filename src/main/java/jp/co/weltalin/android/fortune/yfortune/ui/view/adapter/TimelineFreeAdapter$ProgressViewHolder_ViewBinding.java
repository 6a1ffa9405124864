/*
 * Binds a TimelineFreeAdapter.ProgressViewHolder to its row layout: the constructor looks up the
 * item_layout and progress_bar views under source and stores them on the holder as plain Views,
 * and unbind nulls both fields. unbind works once only; a repeat call throws IllegalStateException
 * because target has already been cleared.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineFreeAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private TimelineFreeAdapter.ProgressViewHolder target;

  @UiThread
  public TimelineFreeAdapter$ProgressViewHolder_ViewBinding(TimelineFreeAdapter.ProgressViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = ViewFinder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.progressbar = ViewFinder.findRequiredView(source, R.id.progress_bar, "field 'progressbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFreeAdapter.ProgressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.progressbar = null;
  }
}
