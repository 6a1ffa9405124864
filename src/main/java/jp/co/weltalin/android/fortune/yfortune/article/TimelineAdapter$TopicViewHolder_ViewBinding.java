/*
 * Binds the related-topic row holder's topic text by id and clears it on unbind. The adapter fills
 * this text with a link title and a click listener.
 */
package jp.co.weltalin.android.fortune.yfortune.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.TopicViewHolder target;

  @UiThread
  public TimelineAdapter$TopicViewHolder_ViewBinding(TimelineAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.topicText = ViewFinder.findRequiredViewAsType(source, R.id.topic_text, "field 'topicText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.TopicViewHolder target = this.target;
    // A repeat unbind sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicText = null;
  }
}
