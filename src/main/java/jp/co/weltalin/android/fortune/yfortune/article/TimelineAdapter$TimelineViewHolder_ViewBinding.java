/*
 * Binds the timeline row holder: it fills the nine view fields from the item layout and routes a
 * click on the item layout to the holder's itemSelected, which reports the row's type to the
 * adapter's listener. The clicked view is also kept in itemLayoutView, so unbind can detach that
 * listener after nulling the fields.
 */
package jp.co.weltalin.android.fortune.yfortune.article;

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

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class TimelineAdapter$TimelineViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.TimelineViewHolder target;

  /**
   * Kept separately because target.itemLayout is nulled during unbind, before the click listener
   * is removed.
   */
  private View itemLayoutView;

  @UiThread
  public TimelineAdapter$TimelineViewHolder_ViewBinding(TimelineAdapter.TimelineViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.favoriteIcon = ViewFinder.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", CheckBox.class);
    target.thumbnailFrame = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail_frame, "field 'thumbnailFrame'", FrameLayout.class);
    target.border = ViewFinder.findRequiredView(source, R.id.border, "field 'border'");
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tags = ViewFinder.findRequiredViewAsType(source, R.id.tags, "field 'tags'", LinearLayout.class);
    target.contentText = ViewFinder.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.newIcon = ViewFinder.findRequiredViewAsType(source, R.id.new_icon, "field 'newIcon'", ImageView.class);
    // One lookup serves both the itemLayout field and the click binding, so the view is fetched
    // once untyped and cast afterwards.
    view = ViewFinder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'itemSelected'");
    target.itemLayout = ViewFinder.castView(view, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    itemLayoutView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap
    // calls itemSelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.itemSelected();
      }
    });
    target.thumbnail = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.TimelineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteIcon = null;
    target.thumbnailFrame = null;
    target.border = null;
    target.titleText = null;
    target.tags = null;
    target.contentText = null;
    target.newIcon = null;
    target.itemLayout = null;
    target.thumbnail = null;

    // Detaching the listener means the view no longer refers to the holder after unbind.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
