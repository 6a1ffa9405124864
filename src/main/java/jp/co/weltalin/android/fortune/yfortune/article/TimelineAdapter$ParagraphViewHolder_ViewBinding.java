/*
 * Fills a paragraph holder's caption, image, body and section title views from the item layout by
 * id, and unbind clears them after marking the binding finished. The adapter reads these fields
 * every time it binds a paragraph row, so unbind has to come only after the holder is no longer
 * bound.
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

public class TimelineAdapter$ParagraphViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ParagraphViewHolder target;

  @UiThread
  public TimelineAdapter$ParagraphViewHolder_ViewBinding(TimelineAdapter.ParagraphViewHolder target,
      View source) {
    this.target = target;

    target.captionText = ViewFinder.findRequiredViewAsType(source, R.id.caption_text, "field 'captionText'", TextView.class);
    target.paragraphImage = ViewFinder.findRequiredViewAsType(source, R.id.paragraph_image, "field 'paragraphImage'", ImageView.class);
    target.contentText = ViewFinder.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.ParagraphViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captionText = null;
    target.paragraphImage = null;
    target.contentText = null;
    target.titleText = null;
  }
}
