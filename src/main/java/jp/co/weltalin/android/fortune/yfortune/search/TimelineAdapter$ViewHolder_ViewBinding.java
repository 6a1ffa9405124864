/*
 * Links a TimelineAdapter.ViewHolder to its row layout: the constructor fills each of the holder's
 * nine view fields from the view with the matching id in source, and wires a tap on the
 * item_layout view to the holder's itemSelected. unbind reverses this by clearing every field and
 * removing that click listener. It must be called at most once, because the second call throws.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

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

  private View itemLayoutView;

  @UiThread
  public TimelineAdapter$ViewHolder_ViewBinding(final TimelineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // item_layout is looked up once and used both as the itemLayout field and as the tap target
    // that drives itemSelected.
    view = ViewFinder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'itemSelected'");
    target.itemLayout = ViewFinder.castView(view, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // The view is kept here so unbind can detach its click listener after the holder's own fields
    // have been cleared.
    itemLayoutView = view;
    // butterknife's debouncing listener drops rapid repeat taps, so a quick double tap opens the
    // section only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemSelected();
      }
    });
    target.tags = ViewFinder.findRequiredViewAsType(source, R.id.tags, "field 'tags'", LinearLayout.class);
    target.border = ViewFinder.findRequiredView(source, R.id.border, "field 'border'");
    target.thumbnailFrame = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail_frame, "field 'thumbnailFrame'", FrameLayout.class);
    target.thumbnail = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.favoriteIcon = ViewFinder.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", CheckBox.class);
    target.contentText = ViewFinder.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.newIcon = ViewFinder.findRequiredViewAsType(source, R.id.new_icon, "field 'newIcon'", ImageView.class);
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.tags = null;
    target.border = null;
    target.thumbnailFrame = null;
    target.thumbnail = null;
    target.favoriteIcon = null;
    target.contentText = null;
    target.newIcon = null;
    target.titleText = null;

    // Removing the listener drops the anonymous class's reference to the holder held by the view.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
