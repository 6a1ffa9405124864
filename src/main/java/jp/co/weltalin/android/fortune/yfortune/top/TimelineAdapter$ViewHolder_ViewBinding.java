/*
 * Connects a timeline ViewHolder to the views of its row layout and later releases them. The
 * constructor fills each of the holder's view fields by id from source, casting to the widget type
 * that field declares, and wires the item layout's clicks to the holder's itemSelected. unbind may
 * run only once: it nulls every field and removes the click listener, and it throws
 * IllegalStateException if the bindings are already gone.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class TimelineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ViewHolder target;

  private View clickSource;

  @UiThread
  public TimelineAdapter$ViewHolder_ViewBinding(final TimelineAdapter.ViewHolder holder,
      View source) {
    this.target = holder;

    holder.contentText = ViewFinder.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    holder.tags = ViewFinder.findRequiredViewAsType(source, R.id.tags, "field 'tags'", LinearLayout.class);
    holder.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    holder.border = ViewFinder.findRequiredView(source, R.id.border, "field 'border'");
    holder.newIcon = ViewFinder.findRequiredViewAsType(source, R.id.new_icon, "field 'newIcon'", ImageView.class);
    holder.thumbnailFrame = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail_frame, "field 'thumbnailFrame'", FrameLayout.class);
    holder.thumbnail = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    holder.favoriteIcon = ViewFinder.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", CheckBox.class);
    View view;
    // The item layout is looked up once and used twice, as the itemLayout field and as the click
    // source, so both refer to the same view.
    view = ViewFinder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'itemSelected'");
    holder.itemLayout = ViewFinder.castView(view, R.id.item_layout,
        "field 'itemLayout'", LinearLayout.class);
    clickSource = view;
    // Clicks pass through a debouncing listener, so only the first of several taps in quick
    // succession reaches itemSelected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.itemSelected(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.ViewHolder holder = target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    holder.contentText = null;
    holder.tags = null;
    holder.titleText = null;
    holder.border = null;
    holder.newIcon = null;
    holder.thumbnailFrame = null;
    holder.thumbnail = null;
    holder.favoriteIcon = null;
    holder.itemLayout = null;

    // Detaching the listener drops its reference to the holder, which the anonymous class
    // captured.
    clickSource.setOnClickListener(null);
    clickSource = null;
  }
}
