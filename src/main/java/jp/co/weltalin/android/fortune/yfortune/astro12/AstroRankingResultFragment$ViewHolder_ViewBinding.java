/*
 * Looks up each view of one ranking row by id and stores it in the matching field of a ViewHolder.
 * On unbind it nulls those fields so the holder no longer refers to the row's views. The target
 * reference is dropped before the fields are cleared, which makes a repeated unbind throw instead
 * of silently doing nothing.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class AstroRankingResultFragment$ViewHolder_ViewBinding implements Unbinder {
  private AstroRankingResultFragment.ViewHolder target;

  @UiThread
  public AstroRankingResultFragment$ViewHolder_ViewBinding(AstroRankingResultFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the id, a description naming the field, and the type the view is expected
    // to have. For example, itemLayout must be a FrameLayout.
    target.itemLayout = ViewFinder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
    target.rankIcon = ViewFinder.findRequiredViewAsType(source, R.id.rank_icon, "field 'rankIcon'", ImageView.class);
    target.astroIcon = ViewFinder.findRequiredViewAsType(source, R.id.astro_icon, "field 'astroIcon'", ImageView.class);
    target.dateText = ViewFinder.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.rightIcon = ViewFinder.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroRankingResultFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what lets the check above catch a second call.
    this.target = null;

    // All six fields set in the constructor are reset here, so the two member lists must stay in
    // step when the row layout changes.
    target.itemLayout = null;
    target.rankIcon = null;
    target.astroIcon = null;
    target.dateText = null;
    target.rightIcon = null;
    target.titleText = null;
  }
}
