/*
 * Binds the related-topics header holder's single title text from its layout by id, and nulls it
 * again on unbind.
 */
package jp.co.weltalin.android.fortune.yfortune.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineAdapter$TopicHeaderViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.TopicHeaderViewHolder target;

  @UiThread
  public TimelineAdapter$TopicHeaderViewHolder_ViewBinding(TimelineAdapter.TopicHeaderViewHolder target,
      View source) {
    this.target = target;

    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.TopicHeaderViewHolder target = this.target;
    // Nulling target first makes a second unbind fail here with IllegalStateException instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
  }
}
