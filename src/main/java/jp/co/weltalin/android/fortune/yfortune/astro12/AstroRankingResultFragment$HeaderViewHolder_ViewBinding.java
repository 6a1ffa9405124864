/*
 * Looks up the ranking header's date TextView in the source view and stores it in a
 * HeaderViewHolder, then clears it again on unbind. The constructor must run before unbind, and
 * unbind works only once per instance.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class AstroRankingResultFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private AstroRankingResultFragment.HeaderViewHolder target;

  @UiThread
  public AstroRankingResultFragment$HeaderViewHolder_ViewBinding(AstroRankingResultFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.rankingDate = ViewFinder.findRequiredViewAsType(source, R.id.ranking_date, "field 'rankingDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroRankingResultFragment.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingDate = null;
  }
}
