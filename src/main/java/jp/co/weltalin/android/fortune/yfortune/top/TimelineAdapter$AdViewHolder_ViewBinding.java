/*
 * Connects an AdViewHolder to the views of its row layout and later releases them. The constructor
 * looks up each view by id in source, stores it in the holder's matching field, and sends taps on
 * the item layout to the holder's itemSelected through a debouncing listener. unbind reverses this
 * by nulling every field and detaching that listener.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class TimelineAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.AdViewHolder target;

  /**
   * Kept so that unbind removes the click listener from the same view it was attached to.
   */
  private View clickSource;

  @UiThread
  public TimelineAdapter$AdViewHolder_ViewBinding(final TimelineAdapter.AdViewHolder holder,
      View source) {
    this.target = holder;

    holder.border = ViewFinder.findRequiredView(source, R.id.border, "field 'border'");
    View view;
    view = ViewFinder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'itemSelected'");
    holder.itemLayout = ViewFinder.castView(view, R.id.item_layout,
        "field 'itemLayout'", LinearLayout.class);
    clickSource = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable step, so a quick double tap reaches itemSelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.itemSelected(view);
      }
    });
    holder.thumbnailFrame = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail_frame, "field 'thumbnailFrame'", FrameLayout.class);
    holder.thumbnail = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    holder.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    holder.contentText = ViewFinder.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.AdViewHolder holder = target;
    // A second call to unbind fails here instead of working on a holder that is already cleared.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    holder.border = null;
    holder.itemLayout = null;
    holder.thumbnailFrame = null;
    holder.thumbnail = null;
    holder.titleText = null;
    holder.contentText = null;

    clickSource.setOnClickListener(null);
    clickSource = null;
  }
}
