/*
 * Connects an article footer holder to its layout. The constructor looks up the media name text,
 * the media image and the last-update text in the item view by id and stores them in the holder.
 * unbind later nulls those fields again.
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

public class TimelineAdapter$ArticleFooterViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ArticleFooterViewHolder target;

  @UiThread
  public TimelineAdapter$ArticleFooterViewHolder_ViewBinding(TimelineAdapter.ArticleFooterViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the holder field being filled and is passed to the lookup together
    // with the id.
    target.mediaName = ViewFinder.findRequiredViewAsType(source, R.id.media_name, "field 'mediaName'", TextView.class);
    target.mediaImage = ViewFinder.findRequiredViewAsType(source, R.id.media_image, "field 'mediaImage'", ImageView.class);
    target.lastUpdateDate = ViewFinder.findRequiredViewAsType(source, R.id.last_update_date, "field 'lastUpdateDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.ArticleFooterViewHolder target = this.target;
    // A null target marks a finished unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaName = null;
    target.mediaImage = null;
    target.lastUpdateDate = null;
  }
}
