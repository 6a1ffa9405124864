/*
 * Binds the timeline header holder's message text and no-record image from its layout, and clears
 * both on unbind. The adapter hides these two views when it shows an article and otherwise leaves
 * them as inflated.
 */
package jp.co.weltalin.android.fortune.yfortune.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineAdapter$TimelineHeaderViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.TimelineHeaderViewHolder target;

  @UiThread
  public TimelineAdapter$TimelineHeaderViewHolder_ViewBinding(TimelineAdapter.TimelineHeaderViewHolder target,
      View source) {
    this.target = target;

    target.message = ViewFinder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.noRecordImage = ViewFinder.findRequiredViewAsType(source, R.id.no_record_image, "field 'noRecordImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.TimelineHeaderViewHolder target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.noRecordImage = null;
  }
}
